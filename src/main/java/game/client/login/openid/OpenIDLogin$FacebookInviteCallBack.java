package game.client.login.openid;

import java.util.List;

public interface OpenIDLogin$FacebookInviteCallBack {

    /**
     * Receives the names of the users the invite went to.
     */
    void doInvite(List<String> userNames);

}
