package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.ui.screen.ScreenInfo;

/**
 * Chat bubble actor.
 * 
 * Displays a player's chat message in a bubble that hides itself after a
 * short delay.
 */
public class ChatBubbleActor extends Group {

	/**
	 * A Window is used only as a nine-patch background that sizes itself to the text; it never
	 * takes touches.
	 */
	private final Window window;

	private final Table contentTable;

	private final float maxWidth;

	private final LabelStyle labelStyle;
	// Maximum message length
	private int maxMessageLength;
	private float bubbleX;
	private float bubbleY;
	private ChatBubbleLocation bubbleLocation;

	/**
	 * Instantiates a new chat bubble placed at the bottom center.
	 * 
	 * @param maxListWidth
	 *            the max label width
	 * @param backGroundTextBox
	 *            the back ground text box
	 * @param labelStyle
	 *            the label style
	 */
	public ChatBubbleActor(ScreenInfo screenInfo, int maxMessageLength, float maxListWidth,
			TextureRegion backGroundTextBox,
			TextureRegion backGroundPortraitFrame, LabelStyle labelStyle) {
		this(screenInfo, maxMessageLength, maxListWidth, backGroundTextBox,
				backGroundPortraitFrame, labelStyle,
				ChatBubbleLocation.BOTTOM_CENTER);
	}

	/**
	 * Create chat bubble.
	 * 
	 * @param maxMessageLength
	 *            Maximum message length (character).
	 * @param maxListWidth
	 *            the max label width
	 * @param backGroundTextBox
	 *            The background
	 * @param labelStyle
	 *            the label style
	 * @param bubbleLocation
	 *            where the bubble is placed relative to its position
	 */
	public ChatBubbleActor(ScreenInfo screenInfo, int maxMessageLength, float maxListWidth,
			TextureRegion backGroundTextBox,
			TextureRegion backGroundPortraitFrame, LabelStyle labelStyle,
			ChatBubbleLocation bubbleLocation) {
		super();
		this.maxWidth = maxListWidth;
		this.maxMessageLength = maxMessageLength;
		this.bubbleLocation = bubbleLocation;
		// This changes the shared LabelStyle passed in, so other labels using it also turn white.
		labelStyle.fontColor = Color.WHITE;
		setTouchable(Touchable.disabled);

		this.labelStyle = labelStyle;
		WindowStyle windowStyle = new WindowStyle();
		int padding = 10;
		windowStyle.background = new NinePatchDrawable(new NinePatch(
				backGroundTextBox, padding, padding, 5, padding));
		windowStyle.titleFont = labelStyle.font;
		window = new Window("", windowStyle);
		window.setTouchable(Touchable.disabled);

		contentTable = new Table();
		window.add(contentTable);
		addActor(window);
	}

	public void setBubbleLocation(ChatBubbleLocation bubbleLocation) {
		this.bubbleLocation = bubbleLocation;
	}

	public void show(String _message) {
		StringBuffer sb = new StringBuffer();
		// Only messages more than 2 characters longer than the limit get split; anything shorter
		// stays on one line.
		if (_message.length() - 2 > maxMessageLength) {
			int part;
			// part is the number of chunks rounded up. Example: length 25, limit 10 gives 3 parts.
			int count = _message.length() / maxMessageLength;
			if (_message.length() % maxMessageLength != 0)
				part = count + 1;
			else
				part = count;

			int start = 0;
			for (int i = 0; i < part; i++) {
				if (start >= _message.length())
					break;
				int end;
				if (i != part - 1)
					end = maxMessageLength * (i + 1);
				else
					end = _message.length() - 1;
				end = Math.max(end, start);

				// break lines at the next space
				char c = _message.charAt(end);
				// Each break moves forward to the next space, so a line can run past the limit and
				// lines end with the space they break on.
				while (c != ' ' && end < _message.length() - 1) {
					end++;
					c = _message.charAt(end);
				}
				sb.append(_message.substring(start, end + 1));
				sb.append("\n");

				// The next chunk starts just after the break character.
				start = end + 1;
			}
		} else {
			sb.append(_message);
		}

		// Each new message restarts the 3 second hide timer, so a fast second message is not cut
		// short.
		window.clearActions();
		window.addAction(Actions.delay(3f,
				Actions.sequence(Actions.run(new Runnable() {
					@Override
					public void run() {
						setVisible(false);
					}
				}))));
		setVisible(true);
		contentTable.clear();
		window.getColor().a = 1;
		// Add text.
		final Label contentLabel = new Label(sb.toString(), labelStyle);
		contentLabel.setAlignment(Align.left);
		// Show single line in the center
		final Cell<Label> cell = contentTable.add(contentLabel).center();
		// Wrapping is turned on only when the text is wider than maxWidth; shorter text keeps its
		// natural width.
		if (contentLabel.getPrefWidth() > maxWidth) {
			// multiline displays.
			contentLabel.setWrap(true);
			contentLabel.setWidth(maxWidth);
			cell.prefWidth(maxWidth);
		}
		window.pack();
		// The bubble point is the corner or edge midpoint named by the location; the window is
		// laid out after pack() so its size is final.
		switch (this.bubbleLocation) {
		case CENTER_LEFT:
			window.setPosition(bubbleX, bubbleY - window.getHeight() / 2);
			break;
		case CENTER_RIGHT:
			window.setPosition(bubbleX - window.getWidth(),
					bubbleY - window.getHeight() / 2);
			break;
		case TOP_RIGHT:
			window.setPosition(bubbleX - window.getWidth(),
					bubbleY - window.getHeight());
			break;
		case TOP_CENTER:
			window.setPosition(bubbleX - window.getWidth() / 2, bubbleY
					- window.getHeight());
			break;
		case BOTTOM_CENTER:
			window.setPosition(bubbleX - window.getWidth() / 2, bubbleY);
			break;
		case BOTTOM_RIGHT:
			window.setPosition(bubbleX - window.getWidth(), bubbleY);
			break;
		case BOTTOM_LEFT:
			window.setPosition(bubbleX, bubbleY);
			break;
		case TOP_LEFT:
			window.setPosition(bubbleX, bubbleY - window.getHeight());
			break;
		default:
			break;
		}
		toFront();
	}

	/**
	 * Sets the anchor point used by show(); it is read only when the next message is shown.
	 */
	public void setBubdlePosition(float bubbleX, float bubbleY) {
		this.bubbleX = bubbleX;
		this.bubbleY = bubbleY;
	}

	public void setMaxMessageLength(int maxMessageLength) {
		this.maxMessageLength = maxMessageLength;
	}
}
