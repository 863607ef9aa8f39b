/*
 * Swing panel that keeps an ARGB off-screen image as its drawing surface and paints it at the
 * top-left corner. Callers draw through createGraphics, then pass that Graphics to doRepaint to
 * schedule a repaint and release it. createNewImage and load replace the image, leaving the panel
 * size unchanged.
 */
package hr.taltalix.posmanager.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class DrawImagePanel extends JPanel {
	
    private BufferedImage paintImage;
    
    public DrawImagePanel(int width, int height) {
    	super();
    	Dimension dim = new Dimension(width, height);
    	
    	this.setMinimumSize(dim);
    	this.setPreferredSize(dim);
    	this.setSize(new Dimension(dim));
    	this.setVisible(true);
    	this.setBackground(Color.WHITE);
    	
    	// A new ARGB image starts fully transparent, so the white background shows through.
    	this.paintImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    	
    	this.repaint();
    }
    
    public void doRepaint(Graphics g) {
		repaint();
		// The caller must not use g after this call.
		g.dispose(); // discard given Graphics object
    }
    
    public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The image is drawn unscaled, so a larger image is clipped.
		g.drawImage(paintImage, 0, 0, null);
	}
    
    public Graphics2D createGraphics(Color color){
    	
    	Graphics2D g2D = paintImage.createGraphics();
    	
    	g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	g2D.setColor(color);
    	return g2D;
    }
    
    public void createNewImage(int width, int height){
    	this.paintImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    	this.repaint();
    }
    
    public void load(File selectedFile) throws IOException{
    	BufferedImage imageObj = ImageIO.read(selectedFile);
    	// ImageIO.read returns null when no registered reader handles the file.
    	if (imageObj == null) {
    		throw new IOException("Unsupported image format: " + selectedFile);
    	}
    	paintImage = imageObj;
    	this.repaint();
    }
    
    public BufferedImage getPaintImage(){
    	return paintImage;
    }
}
