package game.client.screen.ingame;

/**
 * This enumerate define the position of the bubble according to the actor that it belongs.
 */
public enum ChatBubbleLocation { 
	TOP_LEFT, TOP_CENTER, TOP_RIGHT,   
	CENTER_LEFT, CENTER_RIGHT, 
	BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
