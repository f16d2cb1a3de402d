package game.client.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (icon and title on the selected or unselected background, a separator between
 * two tabs) above one content table. Activating a tab lets its ITabContent fill the content table.
 */
public class TabPane extends Table {
    private final int space;
    private final Drawable selected;
    private final Drawable unselected;
    private final Image separator;
    private final LabelStyle labelStyle;
    private final Table tabBar = new Table();
    private final Table content = new Table();
    /**
     * Parallel to contents: entry i of both lists belongs to tab i. Both lists are only appended
     * to, so the indices held by click listeners stay valid.
     */
    private final List<Table> tabs = new ArrayList<Table>();
    private final List<ITabContent> contents = new ArrayList<ITabContent>();

    /**
     * @param space the gap in pixels between two tabs; the separator, when given, sits in it
     */
    public TabPane(int space, Drawable selected, Drawable unselected, Image separator, BitmapFont font, Color fontColor) {
        this.space = space;
        this.selected = selected;
        this.unselected = unselected;
        this.separator = separator;
        labelStyle = new LabelStyle(font, fontColor);
        // The tab row sits in the first row, the content in the second.
        add(tabBar).align(Align.left);
        row();
        // The content cell takes all remaining space.
        add(content).expand().fill().top();
    }

    /**
     * Aligns the tab row inside the pane (an Align constant).
     */
    public void setAlign(int align) {
        getCell(tabBar).align(align);
        invalidate();
    }

    /**
     * The gap between the tab row and the content; a negative pad lets the content overlap the
     * tabs' lower border.
     */
    public void setPad(int pad) {
        getCell(content).padTop(pad);
        invalidate();
    }

    /**
     * Adds a tab at the end of the row. A disabled tab is shown but a click does not select it.
     */
    public void addTab(String title, Image icon, ITabContent tabContent, boolean enabled) {
        if (!tabs.isEmpty()) {
            if (separator != null) {
                // A new Image around the shared drawable is needed for each separator. The gap is
                // split in floats: space 7 gives 3.5 on each side.
                tabBar.add(new Image(separator.getDrawable())).padLeft(space / 2f).padRight(space - space / 2f);
            } else {
                // An empty cell keeps the same gap when there is no separator.
                tabBar.add().width(space);
            }
        }
        // Taken before the add, so it equals this tab's position in both lists.
        final int index = tabs.size();
        Table tab = new Table();
        tab.setBackground(unselected);
        if (icon != null) {
            // A 4-pixel gap between the icon and the title.
            tab.add(icon).padRight(4);
        }
        tab.add(new Label(title, labelStyle));
        // A disabled tab only gets no listener; setActiveTab(index) still selects it.
        if (enabled) {
            tab.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    setActiveTab(index);
                }
            });
        }
        tabs.add(tab);
        contents.add(tabContent);
        tabBar.add(tab);
    }

    /**
     * Marks the tab at index as selected and lets its content fill the content table.
     */
    public void setActiveTab(int index) {
        // Backgrounds change before the content is looked up. An index out of range leaves no tab
        // highlighted, and then contents.get throws IndexOutOfBoundsException.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setBackground(i == index ? selected : unselected);
        }
        // The tab's content is handed the shared content table. A tab added with null content
        // throws NullPointerException here.
        contents.get(index).setContent(content);
        // Invalidates the whole hierarchy because the new content may change the size the parents
        // need.
        invalidateHierarchy();
    }
}
