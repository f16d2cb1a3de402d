/*
 * Shows one player seat at a game table as a scene2d Table, with a name row, a picture, and a
 * money row whose icon follows the room type. setAvatar links an Avatar to this view. The Avatar
 * then calls moneyChanged, pictureChanged and fullnameChanged to refresh the matching parts.
 * Pictures are downloaded asynchronously, and the Texture is built on the render thread through
 * Gdx.app.postRunnable; this actor owns that Texture and disposes it whenever it is replaced. The
 * owner, ready and new-message badges and the viewing actor are not children. This class positions
 * them in the parent's coordinates and draws or acts them itself. Initials take the picture's
 * place whenever no picture is set.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GameUtils;
import game.client.api.RoomType;
import game.client.api.dto.Avatar;
import game.client.api.dto.AvatarView;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.AnimationAssets;
import game.client.core.asset.GameAssetLoader;
import game.client.core.connector.ServerConfig;
import game.client.core.image.ImageDownloader;
import game.client.core.image.ImageDownloaderListener;
import game.client.gdx.util.LibgdxUtil;
import game.client.util.ManagedPixmapTextureData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InGameAvatarActor extends Table implements AvatarView {

    final Logger logger = LoggerFactory.getLogger(InGameAvatarActor.class);
    /**
     * When true, each rebuilt layout uses 0.8 of the full sizes. The scaled constructor sets it
     * before setSize so the first layout already uses it.
     */
    boolean scale = false;
    private final Image image;
    private final Image background;
    private final TextureRegion iconGold;
    private final TextureRegion iconCoin;
    final Label name;
    private final Drawable userDrawable;
    private final Label nameLabel;
    private final Image ownerImg;
    private final Image readyImg;
    private final Image newMessageImg;
    private final Label moneyLabel;
    private final Table moneyTbl;
    private final Image roomImage;
    /**
     * Moves the viewing actor from the lower middle of the seat to just above its top edge.
     */
    private boolean topViewer;
    final Image emoticonImg;
    /**
     * Gates act on the emoticon image, so its action sequence only advances while an emoticon is
     * showing.
     */
    public boolean emoAct;
    private Avatar avatar;
    /**
     * Kept as an Integer and compared to the gold room value to pick the money icon and the
     * currency shown.
     */
    private Integer roomType;
    private boolean hasUser;
    private boolean viewer;
    private ViewingActor viewingActor;
    private Drawable inviteDrawable;
    private Drawable chuongDrawable;
    private final Image viewerImg;

    public InGameAvatarActor(Drawable userDrawable, TextureRegion iconGold, TextureRegion iconCoin, BitmapFont font,
                             BitmapFont secondFont, Drawable ownerDrawable, Drawable readyDrawable, Drawable newMessageDrawable) {
        // Runs before image is assigned, so the overridden setSize skips its rebuild; the cells
        // are added by hand below.
        setSize(80, 102);
        this.iconGold = iconGold;
        this.iconCoin = iconCoin;

        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.fontColor = Color.WHITE;
        textStyle.font = GameUtils.getConfiguration().get(GameAssetLoader.class).titleBitmapFont;
        name = new Label("", textStyle);

        this.userDrawable = userDrawable;
        background = new Image(userDrawable);
        background.setSize(80, 102);
        background.setTouchable(Touchable.disabled);

        moneyLabel = new Label("", new Label.LabelStyle(font, Color.YELLOW));
        moneyLabel.setTouchable(Touchable.disabled);

        image = new Image();
        nameLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
        nameLabel.setTouchable(Touchable.disabled);

        newMessageImg = new Image(newMessageDrawable);
        newMessageImg.setSize(19, 19);
        newMessageImg.setVisible(false);
        newMessageImg.setTouchable(Touchable.disabled);

        ownerImg = new Image(ownerDrawable);
        ownerImg.setSize(28f, 20.8f);
        ownerImg.setVisible(false);
        ownerImg.setTouchable(Touchable.disabled);

        readyImg = new Image(readyDrawable);
        readyImg.setSize(12, 12);
        readyImg.setVisible(false);
        readyImg.setTouchable(Touchable.disabled);

        viewerImg = new Image();
        viewerImg.setSize(40, 8);
        viewerImg.setPosition(0, 60f);
        viewerImg.setVisible(false);
        // viewingActor is only assigned through setViewActor, so during construction this check
        // does nothing.
        if (viewingActor != null) {
            viewingActor.setVisible(false);
        }

        moneyTbl = new Table();
        roomImage = new Image(iconGold);

        // Negative pads pull the 12x12 icon left and down against the amount text.
        moneyTbl.add(roomImage).size(12, 12).expandX().left().padLeft(-6).padBottom(-4);
        moneyTbl.add(moneyLabel).expandX().fillX().padLeft(4);
        add(nameLabel).maxWidth(63).height(20).padTop(-6).padLeft(2).padRight(2);
        row();
        add(image).height(64).width(72);
        row();
        add(moneyTbl).maxWidth(63).height(20).center().padBottom(0).padLeft(0).padRight(2);

        addActor(this.viewerImg);

        emoticonImg = new Image();
        emoticonImg.setSize(64.0f, 61.0f);
        // Centres the emoticon over the seat: ((80 - 64) / 2, (102 - 61) / 2) gives (8, 20.5).
        emoticonImg.setPosition((this.getWidth() - emoticonImg.getWidth()) / 2.0f, (this.getHeight() - emoticonImg.getHeight()) / 2.0f);
        emoticonImg.setVisible(false);
        addActor(emoticonImg);

        // Added as a child after the other overlays, so the initials draw on top of the picture
        // area.
        addActor(name);
        name.setVisible(false);
        setTouchable(Touchable.enabled);
    }

    public InGameAvatarActor(Drawable userDrawable, TextureRegion iconGold, TextureRegion iconCoin, BitmapFont font,
                             BitmapFont secondFont, Drawable ownerDrawable, Drawable readyDrawable, Drawable newMessageDrawable, boolean scale) {
        this.scale = scale;
        // 64 x 81.6 is 0.8 of the 80 x 102 seat; every size below is scaled by the same factor,
        // e.g. 72 * 0.8 = 57.6.
        setSize(64.0f, 81.6f);
        this.iconGold = iconGold;
        this.iconCoin = iconCoin;

        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.fontColor = Color.WHITE;
        textStyle.font = GameUtils.getConfiguration().get(GameAssetLoader.class).titleBitmapFont;
        name = new Label("", textStyle);

        this.userDrawable = userDrawable;
        background = new Image(userDrawable);
        // Unlike the rest of this constructor, the background keeps the unscaled 80 x 102 size.
        background.setSize(80, 102);
        background.setTouchable(Touchable.disabled);

        moneyLabel = new Label("", new Label.LabelStyle(font, Color.YELLOW));
        moneyLabel.setTouchable(Touchable.disabled);

        image = new Image();
        nameLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
        nameLabel.setTouchable(Touchable.disabled);

        newMessageImg = new Image(newMessageDrawable);
        newMessageImg.setSize(15.2f, 15.2f);
        newMessageImg.setVisible(false);
        newMessageImg.setTouchable(Touchable.disabled);

        ownerImg = new Image(ownerDrawable);
        ownerImg.setSize(28f, 20.8f);
        ownerImg.setVisible(false);
        ownerImg.setTouchable(Touchable.disabled);

        readyImg = new Image(readyDrawable);
        readyImg.setSize(12, 12);
        readyImg.setVisible(false);
        readyImg.setTouchable(Touchable.disabled);

        viewerImg = new Image();
        viewerImg.setSize(40, 8);
        viewerImg.setPosition(0, 60f);
        viewerImg.setVisible(false);
        if (viewingActor != null) {
            viewingActor.setVisible(false);
        }

        moneyTbl = new Table();
        roomImage = new Image(iconGold);

        moneyTbl.add(roomImage).size(12, 12).expandX().left().padLeft(-6).padBottom(-4);
        moneyTbl.add(moneyLabel).expandX().fillX().padLeft(4);
        add(nameLabel).maxWidth(50.4f).height(16f).padTop(-6).padLeft(2).padRight(2);
        row();
        add(image).height(51.2f).width(57.6f);
        row();
        add(moneyTbl).maxWidth(50.4f).height(16f).center().padBottom(0).padLeft(0).padRight(2);

        addActor(this.viewerImg);

        emoticonImg = new Image();
        emoticonImg.setSize(51.2f, 48.8f);
        emoticonImg.setPosition((this.getWidth() - emoticonImg.getWidth()) / 2.0f, (this.getHeight() - emoticonImg.getHeight()) / 2.0f);
        emoticonImg.setVisible(false);
        addActor(emoticonImg);

        addActor(name);
        name.setVisible(false);
        setTouchable(Touchable.enabled);
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
        // The gold room value shows the gold icon; every other room type shows the coin icon.
        if (roomType == RoomType.GOLD.getIntValue()) {
            roomImage.setDrawable(new TextureRegionDrawable(iconGold));
        } else {
            roomImage.setDrawable(new TextureRegionDrawable(iconCoin));
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // image is still null while the constructors call setSize
        if (image != null) {
            // Rebuilds all cells on every resize, then re-adds the free children that
            // clearChildren removed. The sizes match the constructors: with scale, 63 * 0.8 = 50.4
            // and 64 * 0.8 = 51.2.
            clearChildren();
            float s = scale ? 0.8f : 1f;
            add(nameLabel).maxWidth(63 * s).height(20 * s).padTop(-6).padLeft(2).padRight(2);
            row();
            add(image).height(64 * s).width(72 * s);
            row();
            add(moneyTbl).maxWidth(63 * s).height(20 * s).center().padBottom(0).padLeft(0).padRight(2);
            addActor(viewerImg);
            addActor(emoticonImg);
            addActor(name);
        }
    }

    public void setNewMessage(boolean newMessage) {
        newMessageImg.setVisible(newMessage);
    }

    public boolean hasNewMessage() {
        return newMessageImg.isVisible();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // These images are not children, so they are placed with this actor's x and y, in the same
        // space as the parent.
        background.setPosition(x, y);
        readyImg.setPosition(getWidth() + x - 18, y + 30);
        // Centres the owner badge horizontally and puts its midline 5 units above the top edge.
        // For a width of 80 and a badge 28 wide, it sits at x + 26.
        ownerImg.setPosition(getX() + (getWidth() - ownerImg.getWidth()) / 2.0f, getY() + getHeight() - ownerImg.getHeight() / 2.0f + 5);
        // Centres the new-message badge on the bottom-right corner.
        newMessageImg.setPosition(getWidth() + x - newMessageImg.getWidth() / 2, y - newMessageImg.getHeight() / 2);
        if (viewingActor != null) {
            viewingActor.setPosition(x + 30.0f, 20.0f + y);
            if (topViewer) {
                viewingActor.setPosition(x, getHeight() + y);
            }
        }
    }

    public void download(String url) {
        if (url != null) {
            // A value without "http" is treated as a relative name. It gets the Base64-decoded
            // download prefix from ServerConfig in front and the suffix "64.jpg" after.
            if (!url.contains("http")) {
                url = Base64Coder.decodeString(ServerConfig.URL_DOWNLOAD_AVATAR) + url + "64.jpg";
            }
        } else {
            url = "";
        }

        // A null or empty url clears the picture and shows the initials instead.
        if (!"".equalsIgnoreCase(url)) {
            // Initials are hidden while the download runs. Failure and cancel only log, so after
            // those the initials stay hidden.
            name.setVisible(false);
            GameUtils.getConfiguration().get(ImageDownloader.class).downloadImage(url, new ImageDownloaderListener() {
                @Override
                public void onSuccess(final Pixmap pixmap) {
                    logger.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + pixmap);
                    // The listener may be called off the render thread, and the Texture built in
                    // setPixmap needs the GL context.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            name.setVisible(false);
                            setPixmap(pixmap);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    logger.info("DOWNLOAD AVATAR FAILURE >>>>>:" + t);
                }

                @Override
                public void onCancel() {
                    logger.info("DOWNLOAD AVATAR CANCEL >>>>>:");
                }
            });
        } else {
            setPixmap(null);
            name.setVisible(true);
        }
    }

    /**
     * Shows initials in the name label over the picture. For example, "Ann  Lee" gives "AL",
     * because empty pieces from double spaces are skipped. A single word gives its first letter,
     * and an empty name none.
     */
    @Override
    public void setName(String newName) {

        if (newName.contains(" ")) {
            // initials of every word
            String[] chuoiSpace = newName.split(" ");
            String value = "";

            for (String s : chuoiSpace) {
                if (!s.isEmpty()) {
                    value += s.substring(0, 1);
                }
            }
            name.setText(value.toUpperCase());
        } else {
            name.setText(newName.isEmpty() ? "" : newName.substring(0, 1).toUpperCase());
        }
        // Centres the initials horizontally by their preferred width, one unit above the vertical
        // middle.
        name.setPosition((this.getWidth() - name.getPrefWidth()) / 2, this.getHeight() / 2 + 1);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The viewing actor is not a child, so it would not get act calls without this line.
        if (viewingActor != null) viewingActor.act(delta);

        if (this.emoAct) this.emoticonImg.act(delta);
    }

    public void setOwner(boolean owner) {
        ownerImg.setVisible(owner);
    }

    public void setReady(boolean ready) {
    }

    public void setAvatar(Avatar avatar) {
        // Compares references, so the same Avatar object keeps its current texture. A different
        // one, or null, releases it.
        if (this.avatar != avatar) {
            dispose();
        }

        this.avatar = avatar;

        if (this.avatar == null) {
            packWidth(moneyLabel, "");
            packWidth(nameLabel, "");
            image.setDrawable(null);
            name.setVisible(false);
            viewerImg.setVisible(false);
            viewer = false;
            if (viewingActor != null) viewingActor.setVisible(false);

            moneyTbl.setVisible(false);

            // An empty seat gets the invite background, is hidden, and has its free background
            // image dimmed to half alpha.
            setBackground(inviteDrawable);
            this.setVisible(false);
            background.setColor(1, 1, 1, .5f);

        } else {
            this.setVisible(true);
            background.setColor(1, 1, 1, 1);

            // Registers this actor as the view, so the Avatar can call the changed callbacks
            // below.
            avatar.setAvatarView(this);

            // Name, money, stored picture bytes, then a download of the avatar URL. The download
            // result replaces the picture once it arrives on the render thread.
            this.setAvatarName();
            moneyChanged();
            pictureChanged();
            download(avatar.getAvatar());

            moneyTbl.setVisible(true);

        }
    }

    /**
     * Each call builds a new Texture from the pixmap and disposes the one built before. A null
     * pixmap just clears the picture.
     */
    public void setPixmap(Pixmap pixmap) {
        dispose();
        if (pixmap != null) {
            // The image drawable points at pixmapTexture, so that texture must stay alive until
            // the next dispose.
            pixmapTexture = new Texture(new ManagedPixmapTextureData(pixmap));
            image.setDrawable(new TextureRegionDrawable(new TextureRegion(pixmapTexture)));
        } else {
            image.setDrawable((Drawable) null);
        }
    }

    final void setAvatarName() {
        // Nothing changes when the username is null. Otherwise fullname is preferred, and it fills
        // both the shortened label and the initials.
        if (avatar != null && avatar.getUsername() != null) {
            if (avatar.getFullname() != null) {
                packWidth(nameLabel, avatar.getFullname());
                setName(avatar.getFullname());
            } else {
                packWidth(nameLabel, avatar.getUsername());
                setName(avatar.getUsername());
            }
        }
    }

    /**
     * Changes only the visible name label; the initials stay as they were.
     */
    public void setAvatarName(String text) {
        packWidth(nameLabel, text);
    }

    // shortens the text with "..." until it fits the avatar width
    private void packWidth(Label label, String text) {
        label.setText(text);
        // The limit matches the label cell: 64, or 51 for the scaled seat.
        int width = 64;
        if (scale) width = 51;
        while (label.getPrefWidth() > width) {
            // Each pass cuts one more character from the source text and adds the ellipsis again.
            // So "Christopher" gives "Christophe...", then "Christoph...", until the width fits.
            text = text.substring(0, text.length() - 1);
            label.setText(text + "...");
        }
    }

    public void setEmoticon(int emo) {
        // Cancels any running emoticon sequence, so a new emoticon restarts the timing.
        this.emoticonImg.clearActions();
        this.emoAct = true;
        this.emoticonImg.setVisible(true);
        this.emoticonImg.setDrawable(new TextureRegionDrawable(AnimationAssets.instance().emoticons.get(emo)));
        // The sequence waits 3 s, stretches the height by 0.2 over 1 s, shrinks it back over 1 s,
        // and waits 3 s more before hiding, about 8 s in all.
        this.emoticonImg.addAction(Actions.sequence(
                Actions.delay(3.0f), Actions.scaleBy(0.0f, 0.2f, 1.0f), Actions.scaleBy(0.0f, -0.2f, 1.0f),
                Actions.delay(3.0f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Queued on the image, but hideEmoticon clears emoAct in the same step, so
                        // act no longer advances it.
                        emoticonImg.addAction(Actions.alpha(1.0f));
                        hideEmoticon();
                    }
                }))));
    }

    public void hideEmoticon() {
        this.emoticonImg.setVisible(false);
        this.emoAct = false;
    }

    @Override
    public Avatar getAvatar() {
        return avatar;
    }

    @Override
    public void pictureChanged() {
        // Resets any other background, such as the one from setChuong, back to the user
        // background.
        setBackground(userDrawable);
        ownerImg.setPosition(getX() + (getWidth() - ownerImg.getWidth()) / 2.0f, getY() + getHeight() - ownerImg.getHeight() / 2.0f + 5);
        if (avatar != null) {
            final byte[] picture = avatar.getPicture();
            if (picture != null) {
                // Deferred to the render thread; when there are no bytes, the initials are shown
                // instead.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        setPicture(picture);
                    }
                });
            } else {
                name.setVisible(true);
                setBackground(userDrawable);
            }
        } else {
            name.setVisible(true);
            setBackground(userDrawable);
        }

    }

    final void setPicture(byte[] picture) {

        if (picture != null) {
            // Non-null bytes only hand the image to LibgdxUtil.disposePixmapImage; the bytes
            // themselves are not decoded here.
            LibgdxUtil.disposePixmapImage(image);
        } else {
            setBackground(userDrawable);
        }
    }

    @Override
    public void moneyChanged() {
        if (avatar != null) {
            setMoney();
        }
    }

    private void setMoney() {
        String text = "";
        if (avatar != null) {
            // Gold is shown only in a gold room with a non-null gold amount. Otherwise the coin
            // amount is used, and if that is null too the label is cleared.
            if (roomType == RoomType.GOLD.getIntValue() && avatar.getMoney().getGold() != null) {
                text = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(avatar.getMoney().getGold());
            } else if (avatar.getMoney().getCoin() != null) {
                text = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(avatar.getMoney().getCoin());
            }
        }
        packWidth(moneyLabel, text);
    }

    @Override
    public void fullnameChanged() {
        // Lets the Avatar report a name change from any thread; the labels are updated on the
        // render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                setAvatarName();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The badges are drawn after the table contents, so they appear on top of the picture.
        super.draw(batch, parentAlpha);
        if (ownerImg.isVisible()) ownerImg.draw(batch, parentAlpha);
        if (readyImg.isVisible()) readyImg.draw(batch, parentAlpha);
        if (newMessageImg.isVisible()) newMessageImg.draw(batch, parentAlpha);
        if (!hasUser) {
        }

        if (viewingActor != null && viewer && avatar != null) {
            // Re-placed every frame, so the viewer above the seat follows the seat when it moves.
            if (topViewer) viewingActor.setPosition(getX(), getY() + getHeight());
            viewingActor.draw(batch, parentAlpha);
        }
    }

    /**
     * Texture built by setPixmap and owned by this actor. dispose, setPixmap and setAvatar release
     * it.
     */
    private Texture pixmapTexture;

    public void dispose() {
        if (pixmapTexture != null) {
            pixmapTexture.dispose();
            // Cleared after disposal, so a repeated dispose call does nothing.
            pixmapTexture = null;
        }
    }

    public Image getImage() {
        return image;
    }

    public boolean isHasUser() {
        return hasUser;
    }

    public boolean isViewer() {
        return viewer;
    }

    public void setViewer(boolean viewer) {
        this.viewer = viewer;

        if (topViewer) {
            // In the top layout the viewer marker moves to (50, 30) in local coordinates, and the
            // viewing actor moves above the seat.
            viewerImg.setPosition(50f, 30f);
            if (viewingActor != null) viewingActor.setPosition(getX(), getY() + getHeight());
        }

        if (viewer) {
            viewerImg.setVisible(true);
            // The viewing actor only appears when a player is seated, matching the check in draw.
            if (viewingActor != null && avatar != null) viewingActor.setVisible(true);
        } else {
            viewerImg.setVisible(false);
            if (viewingActor != null) viewingActor.setVisible(false);
        }
    }

    public boolean isTopViewer() {
        return topViewer;
    }

    public void setTopViewer(boolean topViewer) {
        // Only stores the flag; it takes effect at the next setPosition, setViewer or draw.
        this.topViewer = topViewer;
    }

    public void setInviteDrawable(Drawable inviteDrawable) {
        // The invite drawable is only used as the background when setAvatar(null) runs. Until
        // then, the actor stays hidden with the user background.
        this.inviteDrawable = inviteDrawable;
        setBackground(userDrawable);
        this.setVisible(false);
    }

    public void setChuongDrawable(Drawable chuongDrawable) {
        this.chuongDrawable = chuongDrawable;
    }

    public void setChuong(boolean show) {
        // pictureChanged and setInviteDrawable both reset the background to userDrawable, which
        // replaces this background.
        if (show) {
            setBackground(chuongDrawable);
        } else {
            setBackground(userDrawable);
        }
    }

    public void setViewDrawable(Drawable drawable) {
        viewerImg.setDrawable(drawable);
    }

    public void setViewActor(ViewingActor actor) {
        // Not added as a child; this actor positions it, acts it and draws it.
        viewingActor = actor;
    }

    public void setHasUser(boolean hasUser) {
        this.hasUser = hasUser;
    }

    public void isViewer(boolean isViewer) {
        // Sets the flag without touching visibility, unlike setViewer.
        viewer = isViewer;
    }
}
