/*
 * Base for the tutorial's pages. Each page is an entity with the tutorial frame's size, attached
 * to the frame and hidden until TutorialScreen shows it. Its helpers add centered text and
 * rectangles placed in the screen's 3x3 grid. Every added item is handed to the screen's fade
 * list, so the screen's alpha changes also fade the page contents.
 */
package selmevo.turnblocks.tutorial;

import selmevo.turnblocks.Definitions.Constants;
import selmevo.turnblocks.Resources.FontResources;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.Util.MathUtil;
import selmevo.turnblocks.framework.EntityGridResolver;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class TutorialPage extends Entity
{
	
	Entity frameRect;
	TutorialScreen tutorialScreen;
	
	/**
	 * Centered in the frame with the frame's size, so the page's local coordinates match the
	 * frame's own.
	 */
	public TutorialPage(TutorialScreen tutorialScreen, String topText)
	{
		super(tutorialScreen.frameRect.getWidth()/2, tutorialScreen.frameRect.getHeight()/2, 
				tutorialScreen.frameRect.getWidth(), tutorialScreen.frameRect.getHeight());
		
		setVisible(false);
		this.frameRect  = tutorialScreen.frameRect;
		this.tutorialScreen = tutorialScreen;
	
		Text text = new Text(frameRect.getWidth()/2, 0, FontResources.Get().SquareFont, topText, 
				ResourceManager.Get().Vbo);
		text.setColor(Constants.TutorialTextColor);
		text.setHorizontalAlign(HorizontalAlign.CENTER);
		float textWidth = frameRect.getWidth() * 0.8f;
		float textHeight = frameRect.getWidth() * 0.4f;
		MathUtil.FitToBox(text, textWidth, textHeight);
		// The y value is measured in frame widths. For a frame 408 wide, the text sits at 469.2,
		// below the title at 591.6 and inside the frame height of 652.8.
		text.setY(frameRect.getWidth()*1.15f);
		
		AddFadingItem(text);
	
		attachChild(text);	
		
		
	}
	
	/**
	 * The text is shrunk to fit 70% of the frame width and the given height. It is returned so
	 * subclasses can adjust it further.
	 */
	protected Text AddAnnotation(String textStr, float x, float y, float textHeight) {
		
		Text annotationText = new Text(x,y, FontResources.Get().SquareFont, textStr, 	ResourceManager.Get().Vbo);
		annotationText.setColor(Constants.TutorialTextColor);
		annotationText.setHorizontalAlign(HorizontalAlign.CENTER);
		MathUtil.FitToBox(annotationText, frameRect.getWidth()*0.7f, textHeight);
		attachChild(annotationText);
		AddFadingItem(annotationText);
		
		return annotationText;
	}
	
	protected Rectangle AddRectangle(int row, int col, Color color) {
		Rectangle rectangle = new Rectangle(0, 0, 1, 1, ResourceManager.Get().Vbo);
		// The rectangle starts at 1x1, and FitToCell resizes it to a cell of the tutorial screen's
		// grid, not of the game board.
		tutorialScreen.entityGridResolver.FitToCell(row, col, rectangle);
		rectangle.setColor(color);
		attachChild(rectangle);
		AddFadingItem(rectangle);
		return rectangle;
	}	
	/**
	 * Widens the rectangle to reach into the next column. For example, with cellWidth 50 and
	 * margin 5, the center moves 30 to the right of the cell center, and the rectangle is 110 wide
	 * and 50 tall.
	 */
	protected Rectangle AddRectangle2x1(int row, int col, Color color) {
		EntityGridResolver grid = tutorialScreen.entityGridResolver;
		
		Vector2 cellCenter = grid.GetCellCenter(row, col);
		
		Rectangle rectangle = new Rectangle(cellCenter.x + grid.cellWidth/2 + grid.margin, 
				cellCenter.y, 
				2*(grid.cellWidth + grid.margin), 
				grid.cellHeight,
				ResourceManager.Get().Vbo);
		rectangle.setColor(color);
		attachChild(rectangle);
		AddFadingItem(rectangle);
		return rectangle;
	}	
	
	protected void AddFadingItem(IEntity entity) {
		tutorialScreen.AddFadingItem( entity);
	}
	
}
