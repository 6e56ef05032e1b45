package br.com.welvanix.branovia.delivery.util;

public class CompreensaoUtil {

    /**
     * Always returns quality 85, whatever the width and height.
     */
    public static int get(int width, int height) {
        int qualidadeCompreensao = 85;

        return qualidadeCompreensao;
    }

}
