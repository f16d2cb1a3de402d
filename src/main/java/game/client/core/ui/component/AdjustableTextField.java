/*
 * A scene2d text field that, when clicked on any device other than web, takes text entry through
 * the configured ExternalInterface input dialog, or through the on-screen keyboard and a
 * KeyBoardGroup when no ExternalInterface is configured. It also pairs adjust and reset: a flag
 * makes each hook run once per change of state, and subclasses override the empty hooks.
 */
package game.client.core.ui.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.core.feature.ExternalInterface;

public class AdjustableTextField extends TextField{


	private String title;

	private boolean adjusted;

	private float adjustedValue;

	private final FocusListener forcusListener = new FocusListener(){

		@Override
		public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
		}
	};

	private float defaultValue;

	private final ClickListener clickListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {

			// On web devices the click does nothing here, so input is left to TextField's own
			// listeners.
			if(configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB){
				if(configuration.get(ExternalInterface.class)!=null)
					configuration.get(ExternalInterface.class).showInput(new ExternalInterface.ExternalInterfaceCallBack() {

						@Override
						public void input(String text) {
							// The callback writes the dialog's text straight into this field, then
							// hides the keyboard.
							AdjustableTextField.this.setText(text);
							Gdx.input.setOnscreenKeyboardVisible(false);
						}
					}, getTitle(), getText());
				else {

					Gdx.input.setOnscreenKeyboardVisible(true);
					keyBoardGroup.show(getStage(), AdjustableTextField.this, getTitle());


				}
			}
		}
	};

	Configuration configuration;
	
	KeyBoardGroup keyBoardGroup;

	public AdjustableTextField(Configuration configuration, String text, String title, TextField.TextFieldStyle style){
		super(text, style);
		
		this.configuration = configuration;

		this.title = title;

		setAlignment(Align.center);
		
		// On Android, TextField's built-in listeners are removed so a tap opens only the custom
		// input path; this must run before addListener or the click listener would be cleared too.
		if(configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.ANDROID){
			clearListeners();
		}
		
		addListener(clickListener);

		keyBoardGroup = new KeyBoardGroup(configuration);
	}

	public String getTitle() {
		return title;
	}

	
	public boolean isFocus() {
		
		Stage stage = getStage();
		
		// Returns false when the field is not on a stage.
		return stage != null && getStage().getKeyboardFocus() == this;
	}
	
	
	/**
	 * Applies the adjustment unless it has already been applied.
	 */
	public void adjust(){
		
		// Calling adjust twice runs doAdjust once; adjust, reset, adjust runs it twice.
		if(adjusted)return;
		
		doAdjust();
		adjusted = true;
	}
	
	/**
	 * Empty by default; subclasses supply the change.
	 */
	protected void doAdjust(){
		
		
	}
	
	public void reset(){
		
		// Reset only undoes an adjustment that was applied.
		if(!adjusted)return;
		
		doReset();
		adjusted = false;
	}
	
	public float getAdjustedValue() {
		
		return adjustedValue;
	}

	public void setAdjustedValue(float adjustedValue) {
		this.adjustedValue = adjustedValue;
	}
	
	public float getDefaultValue() {
		
		return defaultValue;
	}
	
	public void doReset(){
		
		
	}

}
