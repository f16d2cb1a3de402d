/*
 * Decodes an authentication response body into an AuthResponseEvent through the serializer. As a
 * side effect, it builds a session Token and puts it into the DataStore under Token.class. The
 * avatar URL is a Graph API picture link when fbId is positive, and otherwise the event's own
 * avatar value. An Avatar profile with a balance is attached only when a username is present.
 * Avatar and password changes are then turned off according to fbId and username. The
 * Configuration argument is accepted but not kept.
 */
package game.client.core.event.login;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.dto.Avatar;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Token;
import game.client.api.dto.UserRef;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class AuthResponseEventDecoder implements EventDecoder {

    private final GameClientSerializer gameSerializer;

    private final DataStore dataStore;

    public AuthResponseEventDecoder(Configuration configuration,
            GameClientSerializer gameSerializer, DataStore dataStore) {
        this.gameSerializer = gameSerializer;
        this.dataStore = dataStore;
    }

    @Override
    public List<Event> decodeEvent(short cmd, byte[] body) {

        AuthResponseEvent event = gameSerializer.decodeAuthResponse(body);

        String avatarUrl = "";
        if (event.getFbId() > 0) {
            avatarUrl = "https://graph.facebook.com/" + event.getFbId()
                    + "/picture?type=square&width=256&height=256";
        } else {
            // Any exception from getAvatar is swallowed, leaving avatarUrl at its initial value.
            try {
                avatarUrl = event.getAvatar();
            } catch (Exception ex) {
            }
        }

        UserRef ref = new UserRef(event.getUserId(), event.getUsername(),
                event.getFullname(), event.getMobile());
        // Gold and coin are boxed to Long; the last constructor argument is passed as null.
        Token token = new Token(ref, avatarUrl, Long.valueOf(event.getGold()),
                Long.valueOf(event.getCoin()), event.getSessionId(), null);

        if (token.getUsername() != null) {
            Avatar avatar = new Avatar(token.getUsername());

            if (token.getFullname() != null) {
                avatar.setFullname(token.getFullname());
            } else {
                // Without a full name, the username doubles as the display name.
                avatar.setFullname(token.getUsername());
            }
            avatar.setAvatar(token.getAvatarStr());

            // Balance built from the token's gold and coin, with the third value set to 0.
            BalanceSequence bs = new BalanceSequence(token.getGold(),
                    token.getCoin(), 0L);
            avatar.setMoney(bs);
            token.setAvatar(avatar);
        }

        if (event.getFbId() > 0) {
            token.setCanChangeAvatar(false);
        }

        // Unlike the earlier null check on the token's username, this calls contains on the
        // event's username directly, so it needs a non-null username.
        if (event.getFbId() > 0 || event.getUsername().contains("khach")) {
            token.setCanChangePass(false);
        }

        // Each flag is copied only when the server sent it; otherwise the Token keeps whatever
        // value it already had.
        if (event.getGiftCodeDisabled() != null) {
            token.setGiftCodeDisabled(event.getGiftCodeDisabled());
        }

        if (event.getTransferXuDisabled() != null) {
            token.setTransferXuDisabled(event.getTransferXuDisabled());
        }

        // The token is stored before the event is returned, so it is in the store once decodeEvent
        // completes.
        dataStore.putData(Token.class, token);

        return Arrays.<Event> asList(event);
    }
}
