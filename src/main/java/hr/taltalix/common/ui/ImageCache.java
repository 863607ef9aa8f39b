package hr.taltalix.common.ui;

import hr.taltalix.common.ExceptionUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Images loaded from the classpath by their path, each read only once.
 */
public final class ImageCache {

    private static final ImageCache INSTANCE = new ImageCache();

    private final Map<String, BufferedImage> images = new HashMap<String, BufferedImage>();

    private final Map<String, ImageIcon> icons = new HashMap<String, ImageIcon>();

    private ImageCache() {
    }

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /**
     * @param path resource path, e.g. "images/new16.gif"
     * @throws IllegalArgumentException if there is no such resource
     */
    public synchronized BufferedImage getImage(String path) {
        BufferedImage image = images.get(path);
        if (null != image) {
            return image;
        }
        URL url = ImageCache.class.getClassLoader().getResource(path);
        if (null == url) {
            throw new IllegalArgumentException(path);
        }
        try {
            image = ImageIO.read(url);
        } catch (IOException e) {
            throw ExceptionUtils.wrap(e);
        }
        images.put(path, image);
        return image;
    }

    /**
     * @return the image of getImage as an icon, made once per path
     */
    public synchronized ImageIcon getIcon(String path) {
        ImageIcon icon = icons.get(path);
        if (null == icon) {
            icon = new ImageIcon(getImage(path));
            icons.put(path, icon);
        }
        return icon;
    }
}
