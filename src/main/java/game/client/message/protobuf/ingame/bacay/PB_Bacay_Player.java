/*
 * Describes one player's state: a nested PBPlayerPosition, a bet amount, three card strings and a
 * list of PB_Bacay_BienGioi offers. The class is its own protostuff schema. mergeFrom reads fields
 * 1 to 6, hands the nested position and each offer to their own shared schemas, and appends the
 * offers to a list. writeTo emits the non-null fields in number order, and the offers as repeated
 * field 6. Java serialization is routed through the same schema with GraphIOUtil.
 */
package game.client.message.protobuf.ingame.bacay;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class PB_Bacay_Player implements Message<PB_Bacay_Player>, Schema<PB_Bacay_Player>, Externalizable {

	public static Schema<PB_Bacay_Player> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_Player getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Serves as the schema through getSchema and cachedSchema. The schema code works only on its
	 * message argument, so this instance's own fields stay unused.
	 */
	static final PB_Bacay_Player DEFAULT_INSTANCE = new PB_Bacay_Player();

	/**
	 * A nested message encoded with PBPlayerPosition's schema, not a plain number as in the other
	 * messages here.
	 */
	private PBPlayerPosition position;
	private Integer betAmount;
	private String onHandCards;
	private String selectChuongCards;
	private String revealedCards;
	/**
	 * Null until the first offer is set or decoded; the getter returns this list itself.
	 */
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
		// Decodes a length-prefixed message into this player, keeping any field the stream leaves
		// out.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Bacay_Player> cachedSchema() {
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
	public void mergeFrom(Input input, PB_Bacay_Player message) throws IOException {
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 1:
				// Passing the current position makes a second field 1 merge into the existing
				// object instead of replacing it, unlike the scalar fields below, where the last
				// value wins.
				message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
				break;
			case 2:
				message.betAmount = input.readInt32();
				break;
			case 3:
				message.onHandCards = input.readString();
				break;
			case 4:
				message.selectChuongCards = input.readString();
				break;
			case 5:
				message.revealedCards = input.readString();
				break;
			case 6:
				// Created only when the first field 6 arrives, so a player without offers keeps a
				// null list.
				if (message.bienGiois == null)
					message.bienGiois = new ArrayList<PB_Bacay_BienGioi>();
				// Each field 6 decodes into a new PB_Bacay_BienGioi and is appended in stream
				// order. Decoding into a player that already has offers adds to them.
				message.bienGiois.add(input.mergeObject(null, PB_Bacay_BienGioi.getSchema()));
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Bacay_Player message) throws IOException {
		// false marks position as a single nested field. Each field below is written only when it
		// is non-null.
		if (null != message.position)
			output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);
		if (null != message.betAmount)
			output.writeInt32(2, message.betAmount, false);
		if (null != message.onHandCards)
			output.writeString(3, message.onHandCards, false);
		if (null != message.selectChuongCards)
			output.writeString(4, message.selectChuongCards, false);
		if (null != message.revealedCards)
			output.writeString(5, message.revealedCards, false);
		// The offers are written last, as field 6 with the repeated flag true, and null entries
		// are dropped: [a, null, b] decodes back as two offers.
		if (null != message.bienGiois) {
			for (PB_Bacay_BienGioi bienGioi : message.bienGiois) {
				if (null != bienGioi) {
					output.writeObject(6, bienGioi, PB_Bacay_BienGioi.getSchema(), true);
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
