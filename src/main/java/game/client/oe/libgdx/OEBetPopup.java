/*
 * Builds a bet picker. showBet fills a centred table with four radio-style check boxes, each
 * labelled with a base amount times one OEBetValue multiplier and topped by a chip image, and then
 * adds a reset button that calls oeCommandSender.reset(). The checked box's name holds its
 * multiplier index, which getBet parses back into an OEBetValue. The constructor prepares the
 * shared button group and style, so showBet can be called again to rebuild the row for a new
 * amount.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.oe.command.OECommandSender;
import game.client.oe.core.constant.OEBetValue;
import game.client.screen.Skinner;

public class OEBetPopup extends Group {
    private Slider slider;
    private Configuration configuration;
    private GameAssetLoader gameAssetLoader;
    private ScreenInfo screenInfo;
    OECommandSender oeCommandSender;

    private Table moneyButtonsTable;
    private final ButtonGroup<CheckBox> moneyButtonGroup;

    private CheckBox.CheckBoxStyle moneyCheckBoxStyle;

    public OEBetPopup(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
        this.oeCommandSender = configuration.get(OECommandSender.class);
        moneyButtonsTable = new Table();
        moneyButtonsTable.center();
        moneyButtonsTable.defaults().space(15);
        moneyButtonGroup = new ButtonGroup<>();
        // With a minimum and a maximum of one, the boxes act as radio buttons: tapping the checked
        // box doesn't uncheck it, and checking another box unchecks the previous one.
        moneyButtonGroup.setMinCheckCount(1);
        moneyButtonGroup.setMaxCheckCount(1);

        // All boxes share this one style: the background drawable swaps when a box is checked, and
        // the label turns yellow when checked and white otherwise.
        moneyCheckBoxStyle = new CheckBox.CheckBoxStyle();
        moneyCheckBoxStyle.up = gameAssetLoader.getOEBetMoneyUnSeleted();
        moneyCheckBoxStyle.checked = gameAssetLoader.getOEBetMoneySeleted();
        moneyCheckBoxStyle.font = gameAssetLoader.sf18BitmapFont;
        moneyCheckBoxStyle.checkedFontColor = Color.YELLOW;
        moneyCheckBoxStyle.fontColor = Color.WHITE;
        addActor(moneyButtonsTable);

    }

    public void showBet(long amount) {
        // Clearing removes the previous row and reset button, so repeated calls don't stack rows.
        moneyButtonsTable.clear();
        for (int i = 1; i < 5; i++) {
            // The label is getValue() of this index's multiplier times amount; for example, amount
            // 500 with a multiplier value of 2 shows formatCurrency(1000).
            CheckBox checkBox = new CheckBox("" + GameUtils.getConfiguration()
                    .get(CurrencyFormatter.class)
                    .formatCurrency(OEBetValue.fromIntValue(i).getValue() * amount), moneyCheckBoxStyle);
            // the name holds the bet multiplier index read back by getBet()
            checkBox.setName(i + "");
            // Index 1 starts selected, so getBet has a checked box right after showBet.
            if (i == 1) {
                checkBox.setChecked(true);
            }
            moneyButtonGroup.add(checkBox);
            Group group = new Group();
            checkBox.setSize(84, 88 );
            group.addActor(checkBox);
            // Chip i - 1 pairs with multiplier i, so chips 0 to 3 are used.
            Image image = new Image((IngameAssets.instance().chips.get(i - 1)));
            image.setSize(48, 38);
            group.addActor(checkBox);
            group.addActor(image);
            // At x 18 the 48-wide chip is centred on the 84-wide box, since (84 - 48) / 2 = 18.
            image.setPosition(18, 40);
            // The chip ignores touches, so taps over it reach the check box underneath.
            image.setTouchable(Touchable.disabled);
            group.setTouchable(Touchable.enabled);
            checkBox.setTouchable(Touchable.enabled);
            moneyButtonsTable.add(group).size(84, 88);
        }
        final Button button = Skinner.newTextButton("Đặt lại", gameAssetLoader.outGameTextButtonStyleOrange);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.reset();
            }

        });
        moneyButtonsTable.add(button).size(134, 51);


    }



    public OEBetValue getBet() {
        OEBetValue result;
        try {
            // Any exception in this chain, such as having no checked box or a name that doesn't
            // parse as an int, falls back to X1.
            result= OEBetValue.fromIntValue(Integer.parseInt(moneyButtonGroup.getChecked().getName()));
        } catch (Exception e) {
            result= OEBetValue.X1;
        }
        return result;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A hit that lands on a Window returns the slider field instead. Every other result, null
        // included, is returned unchanged.
        Actor actor = super.hit(x, y, touchable);
        if (actor instanceof Window){
            return slider;
        }else {
            return actor;
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
