/*
 * Stand-in for a Wi-Fi boroscope's HTTP camera (a device): serves multipart JPEG frames on loopback.
 */
package boroscope;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * The boroscope camera on loopback: answers one HTTP client with a multipart/x-mixed-replace
 * stream and sends each JPEG frame it is given, then keeps the connection open as a live camera
 * does.
 */
public class MjpegCamera implements AutoCloseable {
    private final ServerSocket server;
    private Socket client;

    public MjpegCamera(int port) throws IOException {
        server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
    }

    /** A JPEG image of this size. */
    public static byte[] jpeg(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Sends one frame, its part headers with or without Content-Length. */
    public synchronized void send(byte[] jpeg, boolean withLength) throws IOException {
        if (client == null) {
            server.setSoTimeout(10000);
            client = server.accept();
            // The request line and headers are not needed; the stream starts at once.
            client.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=frame\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
        }
        OutputStream out = client.getOutputStream();
        out.write(("--frame\r\nContent-Type: image/jpeg\r\n" + (withLength ? "Content-Length: " + jpeg.length + "\r\n" : "") + "\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.write(jpeg);
        out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    @Override
    public void close() throws IOException {
        if (client != null) {
            client.close();
        }
        server.close();
    }
}
