package game.client.message.protobuf.ingame.bacay;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Full state of one seat: position, bet, three card strings and any bien gioi offers.
 */
public final class PB_Bacay_Player implements v<PB_Bacay_Player>, Externalizable {

	public static v<PB_Bacay_Player> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_Player getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	static final PB_Bacay_Player DEFAULT_INSTANCE = new PB_Bacay_Player();

	private PBPlayerPosition position;
	private Integer betAmount;
	private String onHandCards;
	private String selectChuongCards;
	private String revealedCards;
	private List<PB_Bacay_BienGioi> bienGiois;

	public PB_Bacay_Player() {
		super();
	}

	// getters and setters

	public PBPlayerPosition getPosition() {
		return position;
	}

	public void setPosition(PBPlayerPosition position) {
		this.position = position;
	}

	public Integer getBetAmount() {
		return betAmount;
	}

	public void setBetAmount(Integer betAmount) {
		this.betAmount = betAmount;
	}

	public String getOnHandCards() {
		return onHandCards;
	}

	public void setOnHandCards(String onHandCards) {
		this.onHandCards = onHandCards;
	}

	public String getSelectChuongCards() {
		return selectChuongCards;
	}

	public void setSelectChuongCards(String selectChuongCards) {
		this.selectChuongCards = selectChuongCards;
	}

	public String getRevealedCards() {
		return revealedCards;
	}

	public void setRevealedCards(String revealedCards) {
		this.revealedCards = revealedCards;
	}

	public List<PB_Bacay_BienGioi> getBienGioisList() {
		return bienGiois;
	}

	public void setBienGioisList(List<PB_Bacay_BienGioi> bienGiois) {
		this.bienGiois = bienGiois;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	// message method

	public v<PB_Bacay_Player> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Bacay_Player newMessage() {
		return new PB_Bacay_Player();
	}

	public Class<PB_Bacay_Player> typeClass() {
		return PB_Bacay_Player.class;
	}

	public String messageName() {
		return PB_Bacay_Player.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Bacay_Player.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Bacay_Player message) {
		return true;
	}

	@Override
	public void mergeFrom(m input, PB_Bacay_Player message) throws IOException {
		for (int number = input.a(this);; number = input.a(this)) {
			switch (number) {
			case 0:
				return;
			// The position is a nested message and is merged into the existing value instead of
			// replacing it.
			case 1:
				// Passing the current position lets repeated tag 1 blocks merge into one object.
				message.position = input.a(message.position, PBPlayerPosition.getSchema());
				break;
			case 2:
				message.betAmount = input.f();
				break;
			case 3:
				message.onHandCards = input.k();
				break;
			case 4:
				message.selectChuongCards = input.k();
				break;
			case 5:
				message.revealedCards = input.k();
				break;
			case 6:
				// The list is made on the first tag 6 only, so a player with no offers keeps null.
				if (message.bienGiois == null)
					message.bienGiois = new ArrayList<PB_Bacay_BienGioi>();
				// Each offer is read into a new object, unlike the position, so repeated tags add
				// entries instead of merging.
				message.bienGiois.add(input.a(null, PB_Bacay_BienGioi.getSchema()));
				break;
			default:
				input.a(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(p output, PB_Bacay_Player message) throws IOException {
		// Null fields are skipped, so the reader keeps null for each field not sent.
		if (null != message.position)
			output.a(1, message.position, PBPlayerPosition.getSchema(), false);
		if (null != message.betAmount)
			output.a(2, message.betAmount, false);
		if (null != message.onHandCards)
			output.a(3, message.onHandCards, false);
		if (null != message.selectChuongCards)
			output.a(4, message.selectChuongCards, false);
		if (null != message.revealedCards)
			output.a(5, message.revealedCards, false);
		if (null != message.bienGiois) {
			for (PB_Bacay_BienGioi bienGioi : message.bienGiois) {
				// Null offers are dropped on write, so the list read back can be shorter than the
				// one written.
				if (null != bienGioi) {
					output.a(6, bienGioi, PB_Bacay_BienGioi.getSchema(), true);
				}
			}
		}
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
