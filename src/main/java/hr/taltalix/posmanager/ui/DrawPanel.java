/*
 * Holds an off-screen ARGB image that other code draws into through createGraphics and that
 * paintComponent copies to the panel, plus a hidden grid overlay and several cursor presets.
 * Drawing happens on the image, not the screen, so a repaint is needed to show it.
 */
package hr.taltalix.posmanager.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class DrawPanel extends JPanel {
    private BufferedImage paintImage;
    /**
     * Applied as minimum, preferred and actual size.
     */
    private static Dimension PANEL_DIM = new Dimension(730, 650);
    private GridPanel gridPanel;

    public DrawPanel() {
        super();

        setMinimumSize(PANEL_DIM);
        setPreferredSize(PANEL_DIM);
        // The size must be set before createNewImage, which builds the image from getWidth and
        // getHeight and would fail with zero dimensions.
        setSize(new Dimension(PANEL_DIM));
        setVisible(true);
        setBackground(Color.WHITE);
        createNewImage();
        gridPanel = new GridPanel();
        setGridPanelVisible(false);
        add(gridPanel);
    }

    public void setGridPanelVisible(boolean visible) {
        gridPanel.setVisible(visible);
        repaint();
    }

    public void doRepaint(Graphics graphics) {
        repaint();
        // Disposes the caller's Graphics, meant for one obtained from createGraphics.
        graphics.dispose();
    }

    public void createTableCursor(int width, int height){
        // Custom cursor drawn as a corner with its hot spot at the top-left
        Toolkit kit = Toolkit.getDefaultToolkit();
        // The width and height are only a hint; the drawn corner is a fixed 16 pixels long.
        Dimension bestSize = kit.getBestCursorSize(width, height);

        BufferedImage image = new BufferedImage(bestSize.width, bestSize.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();

        g.setColor(Color.BLACK);
        g.drawLine(0,0,0,15); // vertical edge
        g.drawLine(0,0,15,0); // horizontal edge
        g.dispose();
        setCursor(kit.createCustomCursor(image, new Point(0, 0), "myCursor"));
    }



    public void createSelectCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void createMoveCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    public void createDrawCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }

    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        // Draws the image at the origin after the background is cleared.
        graphics.drawImage(paintImage, 0, 0, null);
    }

    public Graphics2D createGraphics(Color color) {
        // The caller owns this context and must dispose it.
        Graphics2D g2d = paintImage.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(color);
        return g2d;
    }

    public void createNewImage() {
        // Replaces the picture with a blank transparent image of the panel's current size.
        paintImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
        repaint();
    }

    public void load(File file) throws IOException {
        BufferedImage image = ImageIO.read(file);
        // ImageIO.read returns null when no reader accepts the file.
        if (image == null) {
            throw new IOException("Unsupported image format: " + file);
        }
        paintImage = image;
        repaint();
    }
}
