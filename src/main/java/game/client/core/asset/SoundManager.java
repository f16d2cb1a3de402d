/*
 * Plays sound effects only when the stored sound setting is on. Each play method fetches SoundData
 * from the SystemDataStore in GameUtils' configuration at call time and checks it. If the check
 * passes, the method calls play() on one Sound field of the GameSounds singleton, or on the Sound
 * passed in for playSound. Because the setting is read anew on every call, switching sound off
 * takes effect on the very next effect without notifying this class. instance() creates a single
 * shared object lazily.
 */
package game.client.core.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import game.client.GameUtils;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.SoundData;

public class SoundManager  {
    /**
     * Created on the first instance() call and reused afterwards.
     */
    private static SoundManager _instance;

    private AssetManager assetManager;

    public static SoundManager instance() {
        if (_instance == null) {
            _instance = new SoundManager();
        }
        return _instance;
    }

    /**
     * Each method repeats the same three-part check before touching its GameSounds field, so a
     * change to the gating rule has to be made in every method.
     */
    public void playChip() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        // getSound() yields a Boolean, so its null check must come before the unboxing, which
        // would throw on null. No SoundData, a null flag or a false flag all stay silent; only a
        // flag of true plays.
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundChip.play();
        }
    }

    /**
     * Plays a caller-supplied Sound under the same setting check. A null sound throws
     * NullPointerException only when sound is on; when it is off, the argument is never touched.
     */
    public void playSound(Sound sound){
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            sound.play();
        }
    }

    public void playDices() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundDiceShake.play();
        }
    }

    public void playKoinout() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundKoinout.play();
        }
    }

    public void playChangeScreen() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundChangeScreen.play();
        }
    }

    public void playPopup() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundPopupScreen.play();
        }
    }

    public void playGameFinish() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundWin.play();
        }
    }

    public void playChatSound() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundChat.play();
        }
    }

    /**
     * playHaPhom plays soundPhomRevealCard while playHaBai below plays soundRevelCard. These are
     * two separate GameSounds fields.
     */
    public void playHaPhom() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundPhomRevealCard.play();
        }
    }

    public void playPickCard() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundPickCard.play();
        }
    }

    public void playHaBai() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundRevelCard.play();
        }
    }

    public void playSendCard() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundPhomSendCard.play();
        }
    }


    /**
     * The deal methods map the number in the method name to a GameSounds field: 3 to soundDead3, 1
     * to soundDealCard, 13 to soundDeal13 and 10 to soundDeal10. A new deal count needs its own
     * field and method.
     */
    public void playDeadlCard3() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundDead3.play();
        }
    }

    public void playDeadlCard1() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundDealCard.play();
        }
    }

    public void playDeadlCard13() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundDeal13.play();
        }
    }

    public void playDeadlCard10() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundDeal10.play();
        }
    }




    public void playCardFlip() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundCardFlip.play();
        }
    }

    public void playThrowCard() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundThrowCard.play();
        }
    }

    public void playTakenCard() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundTakenCard.play();
        }
    }

    /**
     * Also reached through playHurry, so turning sound off silences both the clock and the hurry
     * cue.
     */
    public void playClock() {
        SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
        if(soundData != null && soundData.getSound() != null && soundData.getSound()) {
            GameSounds.instance().soundClock.play();
        }
    }

    /**
     * Hurries the player whose turn is running out (Sâm plays it 10 s into a turn and after the
     * game ends). No sound of its own is loaded, so it plays the clock.
     */
    public void playHurry() {
        // Delegating instead of calling soundClock directly keeps the setting check in one place
        // for both methods.
        playClock();
    }




}
