/*
 * Builds a scrollable list of free-reward tasks: a gift-code entry, a Facebook page like, a
 * Facebook share and a store rating. Each row shows its title, its gold reward taken from the
 * TopupFreeCoin data, and an action button. The buttons call OpenIDLogin; when the callback
 * reports success, a CommonCommandSender request claims the reward on the server and the button is
 * dimmed and locked. setData rebuilds every row from topupData and sets each button's state from
 * the server flags in FreeCoinUserDetails together with the like, share and vote flags set earlier
 * in this instance.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GameClient;
import game.client.GameUtils;
import game.client.api.data.DataStore;
import game.client.api.data.topup.FreeCoinUserDetails;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupFreeCoin;
import game.client.api.dto.FacebookData;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.connector.ServerConfig;
import game.client.core.ui.component.AdjustableTextField;
import game.client.login.openid.OpenIDLogin;
import game.client.login.openid.OpenIDLogin.FacebookShareCallBack;
import game.client.login.openid.OpenIDLogin.VoteCallBack;

/**
 * Table with a single ScrollPane cell, so rows taller than the space given to this group scroll
 * instead of being clipped.
 */
public class XuFreeGroup extends Table {
    /**
     * Per-user completion flags from the last setData; when null, all three social buttons stay
     * locked.
     */
    private FreeCoinUserDetails freeCoinUserDetails;
    /**
     * Set by the success callbacks and never reset, so a later setData keeps a button locked even
     * if the server flags have not caught up yet.
     */
    boolean like,
            share,
            vote;

    private GameAssetLoader gameAssetLoader;
    private TopupData topupData;
    private Table body;

    /**
     * Both arguments are kept for setData to read; a null topupData leaves the list empty.
     */
    public XuFreeGroup(GameAssetLoader gameAssetLoader, TopupData topupData) {
        this.gameAssetLoader = gameAssetLoader;
        this.topupData = topupData;

        body = new Table();
        body.top();

        // ui
        top();
        // The ScrollPane wraps body, so setData only has to refill body and the outer layout is
        // never rebuilt.
        add(new ScrollPane(body)).expand().fill().top();

        setData();
    }

    /**
     * Clears and refills body, so it can be called again with fresh data. It returns with an empty
     * body when topupData or its free-coin part is null.
     */
    public void setData() {
        body.clear();
        if (topupData != null) {
            TopupFreeCoin freeCoinDetail = topupData.getFreeCoin();

            if (freeCoinDetail != null) {

                freeCoinUserDetails = freeCoinDetail.getFreeCoinUserDetails();

                LabelStyle labelStyle = new LabelStyle();
                labelStyle.fontColor = Color.WHITE;
                labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;

                LabelStyle styleContent = new LabelStyle();
                styleContent.fontColor = Color.YELLOW;
                styleContent.font = gameAssetLoader.sf18BitmapFont;

                // Used only to format the reward amounts in the three reward labels.
                CurrencyFormatter currencyFormatter = GameClient.getConfiguration()
                        .get(CurrencyFormatter.class);

                // free
                Table freeGiftCode = new Table();
                Label title1 = new Label("1. Nhập Giftcode:", labelStyle);
                title1.setAlignment(Align.left);

                // Declared final so the click listener below can read its text when it is clicked.
                final TextField giftCode = new AdjustableTextField(GameUtils.getConfiguration(), "Mã nhận thưởng", "Mã nhận thưởng", gameAssetLoader.outGameTextFieldStyle);
                giftCode.setAlignment(Align.left);

                ImageButtonStyle giftCodeStyle = new ImageButtonStyle();
                giftCodeStyle.up = new TextureRegionDrawable(SelectTableAssets.instance().nhanqua);
                Button giftCodeButton = new ImageButton(giftCodeStyle);

                giftCodeButton.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // An empty field sends nothing. Any other text is passed unchanged to the
                        // giftCode request, and the field is not cleared afterwards.
                        if (!"".equals(giftCode.getText()))
                            GameUtils.getConfiguration().get(CommonCommandSender.class).giftCode(giftCode.getText());
                    }
                });

                freeGiftCode.add(title1).left().padLeft(15);
                freeGiftCode.add(giftCode).left().padLeft(15).size(215, 46);
                freeGiftCode.add(giftCodeButton).size(92, 32).expand().right().padRight(15);

                // Step numbers depend on whether the gift-code row is shown. With it, like, share
                // and vote are numbered 2, 3 and 4. Without it, they are numbered 1, 2 and 3,
                // because the pre-increments below start from 1.
                int likeCount = 1;
                if (freeCoinDetail.getDisableGiftCode() == null) {
                    likeCount = 2;
                }

                Table freeLike = new Table(); // free like
                Label title2 = new Label(likeCount + ". Like Fanpage", labelStyle);
                title2.setAlignment(Align.left);

                // When getFbLikeGoldAmount is null, the label shows only the "Thưởng: " prefix.
                // intValue drops any fractional part before formatting.
                Label reward1 = new Label(
                        "Thưởng: "
                                + (freeCoinDetail.getFbLikeGoldAmount() != null
                                ? currencyFormatter.formatDecimal(freeCoinDetail.getFbLikeGoldAmount().intValue()) + " Vàng"
                                : ""),
                        styleContent);
                reward1.setAlignment(Align.left);

                freeLike.add(title2);

                ImageButtonStyle likeFbStyle = new ImageButtonStyle();
                likeFbStyle.up = new TextureRegionDrawable(SelectTableAssets.instance().likeFb);
                final Button likeFbButton = new ImageButton(likeFbStyle);
                likeFbButton.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The page id is stored Base64-encoded in ServerConfig and decoded on each
                        // click. The Facebook token is read from DataStore here and read again
                        // inside the callback.
                        GameUtils.getConfiguration().get(OpenIDLogin.class)
                                .like(Base64Coder.decodeString(ServerConfig.FANPAGE_ID),
                                        new OpenIDLogin.FacebookLikeCallBack() {

                                            @Override
                                            public void doLike(boolean isLiked) {
                                                // The reward request is sent only when the like is
                                                // confirmed. A false result leaves the button active
                                                // so the user can try again.
                                                if (isLiked) {
                                                    GameUtils.getConfiguration().get(CommonCommandSender.class)
                                                            .likeFacebook(
                                                                    GameUtils.getConfiguration().get(DataStore.class)
                                                                            .getData(FacebookData.class)
                                                                            .getFbToken());
                                                    // A zero-duration alpha action dims the button on
                                                    // its next act. setDisabled alone does not stop an
                                                    // added ClickListener, so the button is also made
                                                    // untouchable to block repeat claims.
                                                    likeFbButton.addAction(Actions.alpha(0.3f));

                                                    likeFbButton.setDisabled(true);
                                                    likeFbButton.setTouchable(Touchable.disabled);
                                                    // Records the like on the enclosing group so the
                                                    // lock survives a rebuild by setData.
                                                    XuFreeGroup.this.like = true;
                                                }
                                            }
                                        }, GameUtils.getConfiguration().get(DataStore.class)
                                                .getData(FacebookData.class).getFbToken());
                    }
                });

                // The title sits in the left column and the button in the right. The reward label
                // on the next row spans both columns. The negative and positive top pads pull the
                // two texts toward each other within the 80-pixel row.
                freeLike.add(title2).expand().left().padLeft(15).padTop(-15);
                freeLike.add(likeFbButton).size(92, 32).expand().right().padRight(15).padTop(25);
                freeLike.row();
                freeLike.add(reward1).expand().colspan(2).left().padLeft(15).padTop(-15);


                Table freeShare = new Table(); // free share
                // The pre-increment advances the shared step counter, so the share row is always
                // numbered one past the like row.
                Label title3 = new Label(++likeCount
                        + ". Chia sẻ Game trên Facebook",
                        labelStyle);
                title3.setAlignment(Align.left);

                Label reward2 = new Label(
                        "Thưởng: "
                                + (freeCoinDetail.getFbShareGoldAmount() != null
                                ? currencyFormatter.formatDecimal(freeCoinDetail.getFbShareGoldAmount().intValue())
                                + " Vàng"
                                : ""),
                        styleContent);
                reward2.setAlignment(Align.left);

                freeShare.add(title3).expand().left().padLeft(15).padTop(-15);

                ImageButtonStyle shareFbStyle = new ImageButtonStyle();
                shareFbStyle.up = new TextureRegionDrawable(SelectTableAssets.instance().shareFb);
                final Button shareFbButton = new ImageButton(shareFbStyle);

                shareFbButton.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // Share link, caption and description come from the free-coin data
                        // captured when setData ran, not from data loaded later.
                        GameUtils.getConfiguration().get(OpenIDLogin.class).share(
                                new FacebookShareCallBack() {

                                    @Override
                                    public void doShare(boolean isShared) {
                                        // As with the like, only a confirmed share claims the
                                        // reward and locks the button.
                                        if (isShared) {
                                            GameUtils.getConfiguration().get(CommonCommandSender.class)
                                                    .shareFacebook(GameUtils.getConfiguration().get(DataStore.class)
                                                            .getData(FacebookData.class).getFbToken());
                                            shareFbButton.addAction(Actions.alpha(0.3f));
                                            shareFbButton.setDisabled(true);
                                            shareFbButton.setTouchable(Touchable.disabled);
                                            XuFreeGroup.this.share = true;
                                        }
                                    }
                                },

                                GameUtils.getConfiguration().get(DataStore.class)
                                        .getData(FacebookData.class).getFbToken(), freeCoinDetail
                                        .getFbShareLink(),
                                freeCoinDetail.getFbShareCaption(), freeCoinDetail.getFbShareDesciption());

                    }
                });

                freeShare.add(shareFbButton).size(92, 32).expand().right().padRight(15).padTop(25);
                freeShare.row();
                freeShare.add(reward2).expand().colspan(2).left().padLeft(15).padTop(-15);

                Table freeVote = new Table(); // free vote
                Label title4 = new Label(++likeCount
                        + ". Bình chọn 5 Sao trên store nhé",
                        labelStyle);
                title4.setAlignment(Align.left);

                Label reward3 = new Label(
                        "Thưởng: "
                                + (freeCoinDetail.getRateAppGoldAmount() != null
                                ? currencyFormatter.formatDecimal(freeCoinDetail.getRateAppGoldAmount().intValue())
                                + " Vàng"
                                : ""),
                        styleContent);
                reward3.setAlignment(Align.left);

                freeVote.add(title4).expand().left().padLeft(15).padTop(-15);

                ImageButtonStyle voteStyle = new ImageButtonStyle();
                voteStyle.up = new TextureRegionDrawable(SelectTableAssets.instance().vote);
                // Built as a plain Button. The ImageButtonStyle is still a ButtonStyle, so its up
                // drawable is drawn as the button background.
                final Button voteButton = new Button(voteStyle);

                voteButton.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Unlike the like and share callbacks, this one does not check its
                        // argument. Any doVote call sends voteApp and locks the button.
                        GameUtils.getConfiguration().get(OpenIDLogin.class).vote(new VoteCallBack() {


                            @Override
                            public void doVote(boolean islike) {
                                GameUtils.getConfiguration().get(CommonCommandSender.class).voteApp();
                                voteButton.addAction(Actions.alpha(0.3f));
                                voteButton.setDisabled(true);
                                voteButton.setTouchable(Touchable.disabled);
                                XuFreeGroup.this.vote = true;
                            }
                        });
                    }
                });

                freeVote.add(voteButton).size(92, 32).expand().right().padRight(15).padTop(25);
                freeVote.row();
                freeVote.add(reward3).expand().colspan(2).left().padLeft(15).padTop(-15);


                // finaly
                if (freeCoinDetail.getDisableGiftCode() == null) {
                    body.add(freeGiftCode).expandX().fillX().height(80).padTop(0);
                    body.row();
                    body.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
                    body.row();

                }
                // The like and share rows are always added, each 80 pixels high. The dividers are
                // 2-pixel images from lineContent.
                body.add(freeLike).expandX().fillX().height(80).padTop(0);
                body.row();
                body.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
                body.row();

                body.add(freeShare).expandX().fillX().height(80).padTop(0);
                body.row();

                // The divider before the vote row is added together with the row, so no trailing
                // divider remains when rating is disabled. The vote button still exists in this
                // case but is not placed in body.
                if (freeCoinDetail.getDisableRateApp() == null) {
                    body.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
                    body.row();
                    body.add(freeVote).expandX().fillX().height(80).padTop(0);
                }

                // First pass: without user details, all three social buttons are dimmed and
                // locked. With user details, this pass unlocks them, and the block below may lock
                // each one again.
                if (freeCoinUserDetails == null) {
                    likeFbButton.setDisabled(true);
                    shareFbButton.setDisabled(true);
                    voteButton.setDisabled(true);

                    voteButton.setTouchable(Touchable.disabled);
                    likeFbButton.setTouchable(Touchable.disabled);
                    shareFbButton.setTouchable(Touchable.disabled);

                    shareFbButton.addAction(Actions.alpha(0.3f));
                    likeFbButton.addAction(Actions.alpha(0.3f));
                    voteButton.addAction(Actions.alpha(0.3f));
                } else {
                    likeFbButton.setDisabled(false);
                    shareFbButton.setDisabled(false);
                    voteButton.setDisabled(false);

                    voteButton.setTouchable(Touchable.enabled);
                    likeFbButton.setTouchable(Touchable.enabled);
                    shareFbButton.setTouchable(Touchable.enabled);

                    shareFbButton.addAction(Actions.alpha(1));
                    likeFbButton.addAction(Actions.alpha(1));
                    voteButton.addAction(Actions.alpha(1));
                }

                // Second pass, per action. A null server flag counts as false. A button stays
                // locked when either the server flag or the local flag is true. For example, with
                // getLikedFb returning null and like set by an earlier callback, the like button
                // is locked at alpha 0.3.
                if (freeCoinUserDetails != null) {
                    if ((freeCoinUserDetails.getLikedFb() != null ? freeCoinUserDetails.getLikedFb()
                            : false) || like) {
                        likeFbButton.addAction(Actions.alpha(0.3f));
                        likeFbButton.setTouchable(Touchable.disabled);
                        likeFbButton.setDisabled(true);
                    } else {
                        likeFbButton.addAction(Actions.alpha(1f));
                        likeFbButton.setTouchable(Touchable.enabled);
                        likeFbButton.setDisabled(false);
                    }
                    // Same rule as the like button, using getSharedFb and the share flag.
                    if ((freeCoinUserDetails.getSharedFb() != null ? freeCoinUserDetails.getSharedFb()
                            : false) || share) {
                        shareFbButton.addAction(Actions.alpha(0.3f));
                        shareFbButton.setTouchable(Touchable.disabled);
                        shareFbButton.setDisabled(true);
                    } else {
                        shareFbButton.addAction(Actions.alpha(1f));
                        shareFbButton.setTouchable(Touchable.enabled);
                        shareFbButton.setDisabled(false);
                    }

                    // Same rule for rating, using getRateApp and the vote flag.
                    if ((freeCoinUserDetails.getRateApp() != null ? freeCoinUserDetails.getRateApp() : false) || vote) {
                        voteButton.addAction(Actions.alpha(0.3f));
                        voteButton.setTouchable(Touchable.disabled);
                        voteButton.setDisabled(true);
                    } else {
                        voteButton.addAction(Actions.alpha(1f));
                        voteButton.setTouchable(Touchable.enabled);
                        voteButton.setDisabled(false);
                    }
                }

            }
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as is, for example "player" becomes
     * "Player". The input must be non-empty: an empty string makes charAt(0) throw
     * StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public static String formatName(String input) {
        return Character.toUpperCase(input.charAt(0)) + input.substring(1);
    }

}
