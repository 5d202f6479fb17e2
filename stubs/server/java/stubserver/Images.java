// Part of the backend stand-in (stubs/server): small solid-colour PNG placeholders for image URLs.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Images {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    static boolean isImage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif");
    }

    /** A 64x64 PNG whose colour is derived from the path, so different images differ. */
    static byte[] png(String path) {
        return CACHE.computeIfAbsent(path, p -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((p.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
