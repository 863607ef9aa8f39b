/*
 * Fixed 730x650 panel that shows a light-gray grid with 15-pixel spacing. The grid is drawn into
 * an ARGB off-screen image that paintComponent copies onto the panel, and setOpaque(false) lets
 * the parent show through its transparent cells.
 */
package hr.taltalix.posmanager.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class GridPanel extends JPanel {
    private BufferedImage paintImage;
    private static Dimension PANEL_DIM = new Dimension( 730, 650 );
    private static final Stroke gridStroke = new BasicStroke( 0.1f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER );
    
    public GridPanel() {
        super();
        setMinimumSize( PANEL_DIM );
        setPreferredSize( PANEL_DIM );
        setSize( new Dimension( PANEL_DIM ) );
        setVisible( true );
        // The image takes the panel's current size, so setSize must come first; a zero-size image
        // would make BufferedImage throw.
        createNewImage();
        setOpaque( false );
    }
    
    public void paintComponent( Graphics g ) {
        super.paintComponent( g );
        g.drawImage( paintImage, 0, 0, null );
        // The grid is redrawn into the image after the copy, so it shows on the next paint.
        drawGrid();
    }
    
    public void createNewImage() {
        paintImage = new BufferedImage( this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_ARGB );
        drawGrid();
        repaint();
    }
    
    private void drawGrid() {
        Graphics2D g2d = paintImage.createGraphics();
        g2d.setStroke( gridStroke );
        g2d.setColor( Color.LIGHT_GRAY );        
        int width = this.getSize().width;
        int height = this.getSize().height;
        int d = 15;
        // Lines fall at 0, 15, 30 and so on pixels.
        for ( int x = 0; x < width; x++ )
            g2d.drawLine( 0, x * d, width, x * d );
        d = 15;
        for ( int y = 0; y < height; y++ )
            g2d.drawLine( y * d, 0, y * d, height );
        g2d.dispose();
    }
}
