package game.client.login.openid;

public interface OpenIDLogin$VoteCallBack {
	/**
	 * Reports whether the user completed the vote.
	 */
	void doVote(boolean isVote);
}
