/*
 * An avatar widget that stacks a picture, a frame drawn over it and an initials label, sized to
 * the frame. setInfo chooses between two paths: a non-empty URL starts a download whose pixmap
 * becomes a texture on the render thread, while an empty or null URL clears the picture and shows
 * initials from the name instead. setAvatar owns the downloaded texture and disposes the previous
 * one whenever it swaps in a new pixmap or clears the picture.
 */
package game.client.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GameUtils;
import game.client.api.dto.Token;
import game.client.core.asset.CommonAssets;
import game.client.core.connector.ServerConfig;
import game.client.core.image.ImageDownloader;
import game.client.core.image.ImageDownloaderListener;
import game.client.gdx.util.LibgdxUtil;
import game.client.util.ManagedPixmapTextureData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FramedAvatar extends Group {
    /**
     * Must be set before any instance is built: its region size sets the picture's size and offset
     * even when another texture is passed in.
     */
    public static TextureRegion defaultAvatarTR;
    Logger logger = LoggerFactory.getLogger(FramedAvatar.class);
    int size;
    private Image avatarImage;
    private Label nameLabel;
    private Image avatarFrameImage;
    /**
     * Texture built from the last downloaded pixmap, kept so setAvatar can dispose it when it is
     * replaced.
     */
    private Texture downloadedTexture;

    /**
     * @param avatarTexture       : ảnh avatar khi ko có thì lấy của hệ thống
     * @param avatarFrameTexture  : khung ảnh avatar
     * @param nameLabelStyle      : style chữ
     * @param w                   : kích thước avatar dùng trong URL tải ảnh
     * @param avatarPositionDelta : avatarPositionDelta
     */
    public FramedAvatar(TextureRegion avatarTexture, TextureRegion avatarFrameTexture, Label.LabelStyle nameLabelStyle, int w, int avatarPositionDelta) {
        this.size = w;
        // Avatar
        if (avatarTexture != null)
            avatarImage = new Image(avatarTexture);
        else
            avatarImage = new Image(defaultAvatarTR);
        // Name Label
        nameLabel = new Label("", nameLabelStyle);
        avatarImage.setTouchable(Touchable.disabled);
        // The picture is the default region shrunk by the delta and centered in the frame, then
        // shifted by delta - 1; region sizes are ints, so halves round down. E.g. frame 100,
        // default 80 and delta 4 give size 76 and offset 13.
        avatarImage.setSize(defaultAvatarTR.getRegionWidth() - avatarPositionDelta, defaultAvatarTR.getRegionHeight() - avatarPositionDelta);
        avatarImage.setPosition((avatarFrameTexture.getRegionWidth() - defaultAvatarTR.getRegionWidth()) / 2 + avatarPositionDelta - 1, (avatarFrameTexture.getRegionHeight() - defaultAvatarTR.getRegionHeight()) / 2 + avatarPositionDelta - 1);
        nameLabel.setPosition((avatarFrameTexture.getRegionWidth() - nameLabel.getPrefWidth()) / 2, (avatarFrameTexture.getRegionHeight() - nameLabel.getPrefHeight()) / 2);

        // Frame
        avatarFrameImage = new Image(avatarFrameTexture);
        avatarFrameImage.setSize(avatarFrameTexture.getRegionWidth(), avatarFrameTexture.getRegionHeight());
        avatarFrameImage.setTouchable(Touchable.disabled);

        // Adding order sets drawing order: the frame covers the picture, and the label sits on top
        // of both.
        addActor(avatarImage);
        addActor(avatarFrameImage);
        addActor(nameLabel);

        setSize(avatarFrameTexture.getRegionWidth(), avatarFrameTexture.getRegionHeight());
    }

    public void refreshData(Token profile) {
    }


    public void setInfo(String url, String name) {
        if (url != null && !url.isEmpty()) {
            // A URL without "http" becomes a full one by prefixing the decoded download base and
            // appending the size, e.g. "abc" with size 90 ends in "abc90.jpg".
            if (!url.contains("http"))
                url = Base64Coder.decodeString(ServerConfig.URL_DOWNLOAD_AVATAR) + url + size + ".jpg";
        } else {
            url = "";
        }
        if (!"".equalsIgnoreCase(url)) {
            logger.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + url);
            nameLabel.setText("");
            nameLabel.setVisible(false);
            // The label is hidden before the download starts; failure and cancel only log, so the
            // label stays hidden and the current picture stays.
            GameUtils.getConfiguration().get(ImageDownloader.class).downloadImage(url, new ImageDownloaderListener() {
                @Override
                public void onSuccess(final Pixmap pixmap) {
                    logger.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + pixmap);
                    // The texture is built inside postRunnable so it is made on the render thread,
                    // which owns the GL context.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            setAvatar(pixmap);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable cause) {
                    logger.info("DOWNLOAD AVATAR FAILURE >>>>>:" + cause);
                }

                @Override
                public void onCancel() {
                    logger.info("DOWNLOAD AVATAR CANCEL >>>>>:");
                }
            });
        } else {
            // With no URL, the picture is cleared, which disposes any downloaded texture, and the
            // initials take its place.
            setAvatar(null);
            nameLabel.setVisible(true);
            setName(name);
        }
    }

    /**
     * Overrides Actor.setName without calling it, so the actor's own name is never stored; text
     * must be non-null because contains is called on it.
     */
    @Override
    public void setName(String text) {
        // Takes the first letter of at most the first two words, e.g. "nguyen van a" gives "NV";
        // empty words from extra spaces are skipped, and empty text gives no initials.
        if (text.contains(" ")) {
            String[] list = text.split(" ");
            String ten = "";
            int count = 0;
            for (String s : list) {
                if (s.isEmpty())
                    continue;
                ten += s.substring(0, 1);
                count++;
                if (count > 1)
                    break;
            }
            nameLabel.setText(ten.toUpperCase());
        } else
            nameLabel.setText(text.isEmpty() ? "" : text.substring(0, 1).toUpperCase());

        // Centers the initials horizontally in the group and puts their bottom edge just above
        // mid-height.
        nameLabel.setPosition((getWidth() - nameLabel.getPrefWidth()) / 2, getHeight() / 2 + 1);
    }

    /**
     * Swaps in a common asset without disposing downloadedTexture; that texture is freed on the
     * next setAvatar call.
     */
    public void setBackground() {
        avatarImage.setDrawable(new TextureRegionDrawable(CommonAssets.instance().avatarht));
    }

    public void setAvatar(Pixmap pixmap) {
        Texture oldTexture = downloadedTexture;
        downloadedTexture = null;
        if (pixmap != null) {
            // Builds a new Texture each time and disposes the one built before.
            downloadedTexture = new Texture(new ManagedPixmapTextureData(pixmap));
            avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(downloadedTexture)));
        } else {
            avatarImage.setDrawable((Drawable) null);
        }
        if (oldTexture != null)
            oldTexture.dispose();
    }

    private void dispose() {
        LibgdxUtil.disposePixmapImage(avatarImage);
    }
}
