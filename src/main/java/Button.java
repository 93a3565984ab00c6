import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Defines a touchscreen button.
 */
final class Button {
	
	/** x-coordinate for the top-left corner of the button */
	private int x;
	
	/** y-coordinate for the top-left corner of the button */
	private int y;
	
	/** The width of this button */
	private int width;
	
	/** The height of this button */
	private int height;

	/** The fill color of this button */
	private int color = 0xffffff;

	private Image image;

	/** Indicates whether this button is hidden or not */
	private boolean hidden;
	
	/**
	 * Size comes from the image, so the hit area matches the drawn image. A null image throws
	 * here.
	 */
	Button(Image image, int x, int y) {
		this(x,y,image.getWidth(), image.getHeight());
		this.image = image;
		
	}
	
	/**
	 * Creates a <code>Button</code> object.
	 * 
	 * @param	x the x-coordinate of the top-left corner of the button
	 * @param	y the y-coordinate of the top-left corner of the button
	 * @param	w the width of the button
	 * @param	h the height of the button
	 */
	private Button(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		this.hidden = false;

	}
	
	/**
	 * Returns a flag indicating whether a set of
	 * x,y-coordinates are inside this button or not.
	 * 
	 * @param	x x-coordinate
	 * @param	y y-coordinate
	 * 
	 * @return  <code>true</code> if button contains the coordinates, 
	 *          <code>false</code> otherwise
	 */
	public final boolean contains(int x, int y) {
		if ((this.x<=x) && (this.x+this.width>x) && (this.y<=y) && (this.y+this.height>y))
			return true;
		return false;
	}
	
	/**
	 * Paints this button.
	 * 
	 * @param	g the <code>Graphics</code> object to be used for rendering the button
	 */
	public final void paint(Graphics g) {

				// A button without an image is drawn as a filled rectangle in color.
				if(image != null){
					g.drawImage(image,x,y,Graphics.LEFT|Graphics.TOP);
				}else{
					g.setColor(this.color);
					g.fillRect(this.x, this.y, this.width, this.height);
				}
	
	}
	
}
