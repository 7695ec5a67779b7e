package com.dormerex.stubs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;

/**
 * The pages and pictures that data.json's addresses name on this server: each page of "pages" a
 * plain HTML page under its heading (and its own address), each picture of "pictures" a placeholder PNG of one colour,
 * and qrcode/<text>.png a QR code of the text (zxing), which the e-donation screen loads.
 */
final class ServedPages {

    private ServedPages() {
    }

    static void register(LocalServer s) {
        JSONObject pages = s.data.optJSONObject("pages");
        for (Iterator<String> paths = pages.keys(); paths.hasNext(); ) {
            String path = "/" + paths.next();
            String heading = pages.optString(path.substring(1));
            s.context(path, exchange -> {
                if (found(exchange, path)) {
                    DreamPlusEndpoints.page(exchange, heading, exchange.getRequestURI().toString());
                }
            });
        }
        JSONObject pictures = s.data.optJSONObject("pictures");
        for (Iterator<String> paths = pictures.keys(); paths.hasNext(); ) {
            String path = "/" + paths.next();
            Color colour = Color.decode(pictures.optString(path.substring(1)));
            s.context(path, exchange -> {
                if (found(exchange, path)) {
                    BufferedImage image = new BufferedImage(640, 320, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(colour);
                    g.fillRect(0, 0, image.getWidth(), image.getHeight());
                    g.dispose();
                    png(exchange, image);
                }
            });
        }
        s.context("/qrcode/", exchange -> {
            String text = exchange.getRequestURI().getPath().replaceFirst("^/qrcode/", "").replaceFirst("\\.png$", "");
            try {
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
                BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < matrix.getWidth(); x++) {
                    for (int y = 0; y < matrix.getHeight(); y++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                png(exchange, image);
            } catch (WriterException e) {
                throw new IOException(e);
            }
        });
    }

    /** Whether the request is for the path itself (a context also takes the paths below it); a 404 if not. */
    private static boolean found(HttpExchange exchange, String path) throws IOException {
        if (exchange.getRequestURI().getPath().equals(path)) {
            return true;
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
        return false;
    }

    private static void png(HttpExchange exchange, BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        DreamPlusEndpoints.reply(exchange, out.toByteArray());
    }
}
