/*
 * Contract for tab content that reports its size and receives a content table.
 */
package game.client.core.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public interface ITabContent {
    float getHeight();

    float getWidth();

    void setContent(Table content);
}
