/*
 * Holds the buffer size for receiving streamed video, set to 1000.
 */
package br.com.branovia.stream.vlc;

public class Constants {
    /**
     *  Tamanho do Buffer para Recepção de Vídeo Streaming
     */
    public static final int BUFFER = 1000;
}
