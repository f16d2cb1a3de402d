/*
 * Seat widget for one player at the table, built from an avatar, a chat bubble, a ready marker, a
 * money display and a small icon whose visibility holds the Cai state. The constructor places all
 * of these once, from the seat position and the virtual screen size. After that, callbacks toggle
 * the ready marker and the icon and keep a tally of chips per bet type. userBet adds chips,
 * returnBet subtracts an amount and folds what is left into X1 chips, and restart or resetBet
 * empties the tally.
 */
package game.client.oe.libgdx.hand;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.event.EventQueue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.hand.OEHandPosition;
import game.client.oe.libgdx.ChipGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.HashMap;
import java.util.Map;

public class OENonHandActor extends OEAbstractHandActor {

	/**
	 * Set by userReady and cleared by userCancelReady; restart does not touch it, so the ready
	 * state survives a round restart.
	 */
	boolean ready;
	private final ChipGroup chipGroup;
	/**
	 * Outer key is the bet type, inner map counts chips per chip value. It is not final because
	 * setBets swaps in the caller's map, and that same map is then changed by later bets and
	 * clears.
	 */
	private Map<OEBetType, Map<OEBetValue, Integer>> bets;
    private Integer tablePos;
    /**
     * Only read by getHandPosition; changing it through setPosition does not redo the layout done
     * in the constructor.
     */
    private OEHandPosition position;
    private final EventQueue eventQueue;
    /**
     * Besides being drawn, its visibility is the only store of the Cai flag that isCai reports.
     */
    protected final Image chuongIconImage;

	public OENonHandActor(
			final ScreenInfo screenInfo,
			final OEHandPosition position,
			final InGameAvatarActor avatarActor,
			final ChatBubbleActor chatbubbleActor,
			final ReadyActor readyActor,
			final MoneyGroup moneyActor,
			final ChipGroup chipGroup,
			final Drawable chuongImage,
			final EventQueue eventQueue) {
		super(screenInfo, avatarActor, chatbubbleActor, readyActor, moneyActor);
		this.position = position;
		this.chipGroup = chipGroup;
		this.eventQueue = eventQueue;
		
		// table is laid out on a 480-unit high virtual screen
		float width = screenInfo.getWHRatio() * 480;
		float height = 480;
		bets = new HashMap<>();
		float avatarWidth = avatarActor.getWidth();
        float avatarHeight = avatarActor.getHeight();
        // Example: with a width-to-height ratio of 1.6 and an 80x80 avatar, width is 768,
        // avatarXCenter is 344, avatarYCenter is 200, and top-row seats sit at y 395, 5 units
        // below the top edge.
        float avatarXCenter = (width - avatarWidth) / 2;
        float avatarYCenter = (height - avatarHeight) / 2;
        float avatarY = 480 - avatarHeight - 5;
        chuongIconImage = new Image(chuongImage);

        // Top-row seats are offset from the centre; with the 80-wide avatar above, Clock_10 lands
        // at x 124, Clock_11 at 254, Clock_12 at 434 and Clock_2 at 564. The bubble is anchored 8
        // units above each avatar's bottom-centre point.
        switch (position) {
            case Clock_2: {
                float avatarX = avatarXCenter + avatarWidth * 2 + 60;
                avatarActor.setPosition(avatarX, avatarY);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            }
            case Clock_12: {
                float avatarX = avatarXCenter + avatarWidth + 10;
                avatarActor.setPosition(avatarX, avatarY);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                break;
            }
            case Clock_11: {
                float avatarX = avatarXCenter - avatarWidth - 10;
                avatarActor.setPosition(avatarX, avatarY);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            }
            case Clock_10: {
                float avatarX = avatarXCenter - avatarWidth * 2 - 60;
                avatarActor.setPosition(avatarX, avatarY);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            }
            // Right-edge seats (Clock_3, Clock_4) sit 5 units from the edge and put money and the
            // ready marker to the avatar's left so they stay on screen. With avatar height 80,
            // Clock_3 is at y 260 and Clock_4 at y 120.
            case Clock_3: {
                float avatarX = width - avatarWidth - 5;
                float avatarY2 = avatarYCenter + avatarHeight - 20;
                avatarActor.setPosition(avatarX, avatarY2);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                moneyActor.setPosition(avatarActor.getX() - moneyActor.getWidth() - 20, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 5, avatarActor.getY());
                break;
            }
            // Left-edge mirror of the right seats at x 5, with the ready marker placed just above
            // the avatar instead of beside it.
            case Clock_9: {
                float avatarX = 5;
                float avatarY2 = avatarYCenter + avatarHeight - 20;
                avatarActor.setPosition(avatarX, avatarY2);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            }
            case Clock_4: {
                float avatarX = width - avatarWidth - 5;
                float avatarY2 = avatarYCenter - avatarHeight;
                avatarActor.setPosition(avatarX, avatarY2);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                moneyActor.setPosition(avatarActor.getX() - moneyActor.getWidth() - 20, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 5, avatarActor.getY());
                break;
            }
            case Clock_8: {
                float avatarX = 5;
                float avatarY2 = avatarYCenter - avatarHeight;
                avatarActor.setPosition(avatarX, avatarY2);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            }
            // Fixed corner seat at (80, 4); the bubble hangs to the right of the avatar's top. The
            // ready marker's y is half the avatar's top edge, e.g. (4 + 80) / 2 = 42.
            case Clock_6: {
                float avatarX = 80;
                float avatarY2 = 4;
                avatarActor.setPosition(avatarX, avatarY2);
                chatbubbleActor.setBubbleLocation(ChatBubbleLocation.BOTTOM_CENTER);
                chatbubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 30,
                        avatarActor.getY() + avatarActor.getHeight() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 10, (avatarActor.getY() + avatarActor.getHeight()) / 2);
                break;
            }
        }

        // The icon ignores touches so it never blocks taps on the avatar beneath it. The positions
        // above used the image's width before this 18x18 resize.
        chuongIconImage.setTouchable(Touchable.disabled);
        chuongIconImage.setSize(18, 18);
        chuongIconImage.setVisible(false);

        // Children draw in the order they are added, so later actors cover earlier ones;
        // moneyActor.toFront below then moves the money display above everything.
        addActor(avatarActor);
        addActor(chuongIconImage);
        addActor(moneyActor);
        addActor(chatbubbleActor);
        addActor(readyActor);
        readyActor.setVisible(false);
        // Except for the two right-edge seats, money sits on the avatar's origin, replacing any
        // earlier placement.
        if (position != OEHandPosition.Clock_3 && position != OEHandPosition.Clock_4)
            moneyActor.setPosition(avatarActor.getX(), avatarActor.getY());
        moneyActor.toFront();
	}
	
	public OEHandPosition getHandPosition() {
		return position;
	}
	
	/**
	 * A separate overload from Actor's coordinate setPosition; it moves nothing on screen.
	 */
	public void setPosition(OEHandPosition pos) {
		position = pos;
	}
	
	/**
	 * Stored only; nothing in this class reads it.
	 */
	public void setTablePos(int pos) {
        tablePos = pos;
    }
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void restart() {
		// Clears the Cai icon and every chip tally for a new round; the ready flag is left as it
		// is.
		setCai(false);
		bets.clear();
	}

	@Override
	public void userReady() {
		// The avatar's flag, the visible marker and the local field are changed together so
		// isReady matches what is shown; userCancelReady undoes the same three.
		avatarActor.setReady(true);
        readyActor.setVisible(true);
        readyActor.toFront();
		ready = true;
	}

	@Override
	public void userContinue() {
	}

	@Override
	public void readyTurn() {
		
	}
	
	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public boolean isContinue() {
		// This seat never reports the continue state.
		return false;
	}

	@Override
	public void continueTurn() {
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void userCancelReady() {
		avatarActor.setReady(false);
        readyActor.setVisible(false);
		ready = false;
	}

	@Override
	public void startBet() {
	}

	@Override
	public void setCai(boolean cai) {
        // The icon visibility and the avatar's own flag are kept in step; isCai reads back only
        // the icon.
        chuongIconImage.setVisible(cai);
        avatarActor.setChuong(cai);
	}
	
	@Override
	public boolean isCai() {
		return chuongIconImage.isVisible();
	}
	
	@Override
	public void userBet(OEBetValue betValue, OEBetType betType) {
		// Counts one chip per call. For example, two calls with X1 on the same type give {X1: 2},
		// and the first call for a type creates its inner map.
		Map<OEBetValue, Integer> bet = bets.get(betType);
		if(bet != null) {
			if(bet.get(betValue) != null) {
				bet.put(betValue, bet.get(betValue) + 1);
			} else {
				bet.put(betValue, 1); 
			}
		} else {
			bet = new HashMap<>();
			bet.put(betValue, 1);
			bets.put(betType, bet);
		}
	}

	@Override
	public void returnBet(long remove, OEBetType betType) {
		Map<OEBetValue, Integer> bet = bets.get(betType);
		if(bet != null) {
			long money = 0;
			for(OEBetValue b : bet.keySet()) {
				int value = b.getValue();
				money = money + bet.get(b) * value;
			}
			
			if(money >= remove) {
				money = money - remove;
			} else {
				money = 0;
			}
			
			if(money == 0) {
				bets.remove(betType);
			} else {
				// keep the remaining amount as a count of X1 chips
				bet.clear();
				// The long remainder is narrowed to int here, so a remainder beyond the int range
				// would not be stored as is.
				bet.put(OEBetValue.X1, (int) money);
				bets.put(betType, bet);
			}
		}
	}

	@Override
	public void stopBet() {
	}

	@Override
	public void userResult(OEResultType resultType) {
	}

    @Override
    public Map<OEBetType, Map<OEBetValue, Integer>> getBets() {
        // Returns the live map, not a copy, so callers see and can change this seat's tally.
        return bets;
    }

    @Override
    public void setBets(Map<OEBetType, Map<OEBetValue, Integer>> bets) {
        this.bets = bets;
    }

    @Override
    public void resetBet() {
        // Empties the tally like restart but leaves the Cai icon alone.
        bets.clear();
    }
}
