/*
 * Eight Bacay hand positions named by clock-face directions, with Clock_12 at ordinal 0.
 */
package game.client.bacay.hand;

public enum BacayHandPosition {
	
	Clock_12,	//0
	Clock_2,
	Clock_3,
	Clock_4,
	Clock_6,
	Clock_8,
	Clock_9,
	Clock_10,
}
