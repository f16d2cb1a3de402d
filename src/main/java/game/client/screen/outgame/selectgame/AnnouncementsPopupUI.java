/*
 * Builds a two-pane popup: a scrolling column of selectable title cells on the left and a
 * scrolling content pane on the right, holding wrapped text and an optional link box, with the
 * style's separator image between them. setAnnouncements rebuilds the title column from the given
 * list, maps each cell to its announcement and selects the first entry. Clicking a title clears
 * every cell's highlight, shows that announcement's content and link, then highlights the clicked
 * cell. The content label, link label and link table are shared by all click handlers, so the
 * entry shown last owns them.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.dto.Announcement;
import game.client.api.dto.Announcements;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.BasePopup;
import game.client.screen.UI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AnnouncementsPopupUI extends BasePopup {
    private final AnnouncementsPopupUIStyle style;
    private final Table announcementTitlesTable;
    private final ScrollPane titleScrollPane;
    private Announcements announcements;
    private ClickListener urlClickListener;
    final Label contentLabel;
    final Table urlTable;
    final Label urlLabel;
    
    public AnnouncementsPopupUI(float stageScreenWidth, float stageScreenHeight, AnnouncementsPopupUIStyle style) {
        super("THÔNG BÁO", style);
        this.style = style;
        // Padding comes from the background nine-patch borders minus fixed offsets, so the content
        // overlaps part of each border; the bottom is pulled in the most, by 35.
        padBottom(style.background.getBottomHeight() - 35f);
        padRight(style.background.getRightWidth() - 8f);
        padTop(style.background.getTopHeight() - 7f);
        padLeft(style.background.getLeftWidth() - 8f);

        announcementTitlesTable = new Table();
        announcementTitlesTable.align(Align.top);
        
        Table contentLeft = new Table(); 
        
        this.titleScrollPane = new ScrollPane(announcementTitlesTable);
        // The title pane takes 30% of the stage width less 100, minus 45; for a 1280 by 720 stage
        // that is 1180 * 0.3 - 45 = 309 wide and 720 - 200 = 520 tall.
        titleScrollPane.setWidth((stageScreenWidth - 100f)  * 30 / 100f - 45);
        titleScrollPane.setHeight(stageScreenHeight - 200f);
        
        ScrollPane scrollPane = new ScrollPane(contentLeft); 
        // The content pane takes the other 70%, adjusted by +10 - 75 + 60; for a 1280 wide stage
        // that is 826 - 5 = 821.
        scrollPane.setWidth((stageScreenWidth - 100f)  * 70 / 100f +10 - 75 + 60);
        scrollPane.setHeight(stageScreenHeight - 200f);

        LabelStyle contentStyle = new LabelStyle(style.announcementContentFont, Color.WHITE);
        contentLabel = new Label("", contentStyle);
        contentLabel.setWrap(true);
        contentLabel.setAlignment(Align.topLeft);
        
        GameAssetLoader gameAssetLoader = GameUtils.getConfiguration().get(GameAssetLoader.class);
        urlLabel = UI.createLabelLink(gameAssetLoader, "");
        
        urlTable = new Table();
        NinePatch patch = new NinePatch(IngameAssets.instance().link, 2, 2, 2, 2);
		urlTable.setBackground(new NinePatchDrawable(patch));
		urlTable.add(urlLabel);
        
        // The text fills the top of the content pane, and the link table sits on the row below it.
        contentLeft.add(contentLabel).padLeft(15).expand().fill().padTop(15);
        contentLeft.align(Align.top);
        contentLeft.row();
        contentLeft.add(urlTable).expand().padBottom(10);

        // The content pane starts 5 px left of the title pane's right edge, and the separator
        // takes the same x, so the separator covers the seam.
        scrollPane.setX(titleScrollPane.getWidth() - 5);
        // The separator's size is fixed at 9 by 315 whatever the stage height; it is the style's
        // own Image, so adding it here makes it a child of this group.
        style.titleSeparator.setHeight(315);
        style.titleSeparator.setWidth(9);
        style.titleSeparator.setX(scrollPane.getX());
        
        Group group  = new Group();
        group.addActor(scrollPane);
        group.addActor(style.titleSeparator);
        group.addActor(titleScrollPane);
        // The title pane was added after the separator, so this call is what brings the separator
        // above both panes.
        style.titleSeparator.toFront();
        group.setSize(stageScreenWidth - 150f, stageScreenHeight - 150f);
        // The row height is 205 less than the stage height, 55 less than the group's own height.
        getContentTable().add(group).height(stageScreenHeight - 205f).expand().fill();
    }

    // Replaces the previous link listener so only the current URL is opened.
    private void setUrlClickListener(ClickListener listener) {
        // On the first call there is no earlier listener, so the field is null and nothing is
        // removed.
        if (urlClickListener != null) {
            urlLabel.removeListener(urlClickListener);
        }
        urlClickListener = listener;
        urlLabel.addListener(listener);
    }

    /**
     * Null becomes an empty container so getAnnouncements can be called. A null or empty list
     * leaves the title column empty, and the content text, link text and link visibility keep
     * whatever was shown before.
     */
    public void setAnnouncements(Announcements announcements) {
        if (announcements == null) {
            announcements = new Announcements();
        }
        // The old title cells are dropped along with their click listeners, and each call builds a
        // new map, so older clicks can no longer reach these widgets.
        announcementTitlesTable.clearChildren();
        LabelStyle titleStyle = new LabelStyle();
        titleStyle.font = style.announcementTitleFont;
        titleStyle.fontColor = Color.WHITE;
        
        final List<Announcement> announcementList = announcements.getAnnouncements();

        // The map is local to this call and keyed by the cell object, which each cell's handler
        // uses to find its own announcement.
        final Map<TitleCell, Announcement> announcementMap = new HashMap<>(announcementList != null ? announcementList.size() : 0);
        TitleCell cell1 = null;
        if (announcementList != null && announcementList.size() > 0) {
            for (final Announcement announcement : announcementList) {
                final TitleCell titleCell = new TitleCell(announcement.getTitle(), titleStyle, style.titleSelected);
                // The first cell is kept so it can be highlighted once the loop ends.
                if (cell1 == null) cell1 = titleCell;
                // Each row is 68 tall and as wide as the title pane.
                announcementTitlesTable.add(titleCell).expandX().fillX().width(titleScrollPane.getWidth()).height(68);
                announcementMap.put(titleCell, announcement);
                titleCell.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                    	final Announcement currentAnnouncement = announcementMap.get(titleCell);
                        // Every cell, the clicked one included, is cleared first; the clicked cell
                        // is reselected at the end of the handler, so its highlight survives.
                        for (final TitleCell otherTitle : announcementMap.keySet()) {
                            otherTitle.setSelected(false);
                        }
                        contentLabel.setText(currentAnnouncement.getContent());
                        // With no URL the link table is only hidden; the link label keeps its old
                        // text and listener.
                        if(currentAnnouncement.getUrl() != null) {
                        	urlLabel.setText(currentAnnouncement.getUrl());
        					// The new listener captures this announcement, and setUrlClickListener
        					// removes the one it replaces.
        					setUrlClickListener(new ClickListener() {
        						@Override
        						public void clicked(InputEvent event, float x, float y) {
        							Gdx.net.openURI(currentAnnouncement.getUrl());
        						}
        					});
        					urlTable.setVisible(true);
        				}else {
        					urlTable.setVisible(false);
        				}
                        titleCell.setSelected(true);
                    }
                });
                announcementTitlesTable.row();
            }
            // cell1 is non-null here because the guard required at least one announcement.
            cell1.setSelected(true);
            contentLabel.setText(announcementList.get(0).getContent());
            if(announcementList.get(0).getUrl() != null) {
            	urlTable.setVisible(true);
            	urlLabel.setText(announcementList.get(0).getUrl());
				setUrlClickListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The listener reads element 0 of the captured list each time it is
						// clicked.
						Gdx.net.openURI(announcementList.get(0).getUrl());
					}
				});
			}else {
				urlTable.setVisible(false);
			}
        }
        this.announcements = announcements;
    }
}
