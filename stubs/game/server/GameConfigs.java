// STAND-IN game server part: the per-game timings and switches the game's server pushes after login
// (GAME_CONFIG, PB_ConfigGame). The client keeps them in its DataStore and the game states read them
// (turn seconds, restart seconds, ready/continue switches); the stand-in tables wait the same times.
package game.server;

import game.client.message.PB_ConfigBacay;
import game.client.message.PB_ConfigCommon;
import game.client.message.PB_ConfigGame;
import game.client.message.PB_ConfigLieng;
import game.client.message.PB_ConfigMauBinh;
import game.client.message.PB_ConfigPhom;
import game.client.message.PB_ConfigSam;
import game.client.message.PB_ConfigTL;
import game.client.message.PB_ConfigTX;
import game.client.message.PB_ConfigXD;

final class GameConfigs {

    static final int START_COUNTDOWN_SECONDS = 3;
    static final int TL_TURN_SECONDS = 20;
    static final int TL_RESTART_SECONDS = 5;
    static final int SAM_ANNOUNCE_SECONDS = 10;
    static final int SAM_TURN_SECONDS = 20;
    static final int SAM_RESTART_SECONDS = 5;
    /** TLMN, TLDL and Sam: non-owners say ready before the owner starts; continue after a game. */
    static final boolean TL_SAM_READY = true;
    static final boolean TL_SAM_CONTINUE = true;
    static final int PHOM_TURN_SECONDS = 15;
    static final int PHOM_RESTART_SECONDS = 5;
    static final int MB_PLAY_SECONDS = 60;
    static final int MB_RESTART_SECONDS = 5;
    static final int TX_START_TO_FINISH_SECONDS = 30;
    static final int TX_FINISH_TO_RESTART_SECONDS = 10;
    static final int XD_START_TO_BET_SECONDS = 3;
    static final int XD_BET_SECONDS = 15;
    static final int XD_MASTER_SECONDS = 5;
    static final int XD_RESTART_SECONDS = 5;

    private GameConfigs() {
    }

    static byte[] encoded() {
        return StandInServer.encode(gameConfig(), PB_ConfigGame.getSchema());
    }

    static PB_ConfigGame gameConfig() {
        PB_ConfigCommon common = new PB_ConfigCommon();
        common.setStartGameCountdownSeconds(START_COUNTDOWN_SECONDS);
        PB_ConfigTL tl = new PB_ConfigTL();
        tl.setTurnSeconds(TL_TURN_SECONDS);
        tl.setFinishToRestartSeconds(TL_RESTART_SECONDS);
        tl.setEnableContinue(TL_SAM_CONTINUE);
        tl.setEnableReady(TL_SAM_READY);
        PB_ConfigPhom phom = new PB_ConfigPhom();
        phom.setPickOrTakeTurnSeconds(PHOM_TURN_SECONDS);
        phom.setThrowTurnSeconds(PHOM_TURN_SECONDS);
        phom.setRevealPhomTurnSeconds(PHOM_TURN_SECONDS);
        phom.setSendCardSeconds(PHOM_TURN_SECONDS);
        phom.setRestartSeconds(PHOM_RESTART_SECONDS);
        phom.setEnableContinue(true);
        phom.setEnableReady(true);
        PB_ConfigLieng lieng = new PB_ConfigLieng();
        lieng.setTurnSeconds(LiengGame.TURN_SECONDS);
        lieng.setFinishToRestartSeconds(LiengGame.RESTART_SECONDS);
        lieng.setEnableContinue(true);
        PB_ConfigSam sam = new PB_ConfigSam();
        sam.setAnnounceSamSeconds(SAM_ANNOUNCE_SECONDS);
        sam.setTurnSeconds(SAM_TURN_SECONDS);
        sam.setRestartSeconds(SAM_RESTART_SECONDS);
        sam.setEnableContinue(TL_SAM_CONTINUE);
        sam.setEnableReady(TL_SAM_READY);
        PB_ConfigBacay bacay = new PB_ConfigBacay();
        bacay.setDealToFinishSeconds(BacayGame.DEAL_TO_FINISH_SECONDS);
        bacay.setBetToDealSeconds(BacayGame.BET_SECONDS);
        bacay.setFinishToRestartSeconds(BacayGame.RESTART_SECONDS);
        bacay.setSelectChuongSeconds(BacayGame.SELECT_CHUONG_SECONDS);
        bacay.setEnableContinue(true);
        PB_ConfigTX tx = new PB_ConfigTX();
        tx.setStartToFinishSeconds(TX_START_TO_FINISH_SECONDS);
        tx.setFinishToRestartSeconds(TX_FINISH_TO_RESTART_SECONDS);
        PB_ConfigXD xd = new PB_ConfigXD();
        xd.setStartToBetSeconds(XD_START_TO_BET_SECONDS);
        xd.setBetSeconds(XD_BET_SECONDS);
        xd.setMasterTimeSeconds(XD_MASTER_SECONDS);
        xd.setFinishToRestartSeconds(XD_RESTART_SECONDS);
        xd.setEnableContinue(true);
        PB_ConfigMauBinh mb = new PB_ConfigMauBinh();
        mb.setPlaySeconds(MB_PLAY_SECONDS);
        mb.setFinishToRestartSeconds(MB_RESTART_SECONDS);
        mb.setEnableReady(true);
        PB_ConfigGame config = new PB_ConfigGame();
        config.setCommonConfig(common);
        config.setTlConfig(tl);
        config.setPhomConfig(phom);
        config.setLiengConfig(lieng);
        config.setSamConfig(sam);
        config.setBacayConfig(bacay);
        config.setTxConfig(tx);
        config.setXdConfig(xd);
        config.setMbConfig(mb);
        return config;
    }
}
