package game.client.api.data.meta;

import game.client.api.data.IData;

/**
 * The sound on/off setting kept in the SystemDataStore. A null value counts as off.
 */
public class SoundData implements IData {
	private Boolean sound;

	public Boolean getSound() {
		return sound;
	}

	/**
	 * Takes a primitive, so once set the value is never null again.
	 */
	public void setSound(boolean sound) {
		this.sound = sound;
	}
}
