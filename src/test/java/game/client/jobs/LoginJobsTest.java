package game.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.screen.outgame.login.LoginState;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen's jobs, through AndroidLauncher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * A fresh harness for each test, made in start and stopped in stop; every test and helper goes
	 * through it.
	 */
	private JobHarness game;

	@Before
	public void start() {
		game = JobHarness.start();
	}

	@After
	public void stop() {
		// If JobHarness.start threw, the field stays null and there is nothing to stop.
		if (game != null) {
			game.stop();
		}
	}

	@Test
	public void playNowEntersTheLobbyWithTheGuestsNameAndGold() {
		game.playNow();
		// The guest's name exists only in the Token that playNow leaves in the DataStore, so the
		// server's user is looked up by it.
		Token token = game.configuration().get(DataStore.class).getData(Token.class);
		StandInServer.User guest = game.server().user(token.getUsername());
		assertNotNull("the server's guest", guest);
		assertNotNull(game.findText(token.getUsername()));
		// The gold is formatted with the client's own CurrencyFormatter so the text matches what
		// the lobby shows.
		assertNotNull(game.findText(game.configuration().get(CurrencyFormatter.class).formatDecimal(guest.getGold())));
	}

	@Test
	public void passwordLoginRefusesEmptyFieldsAndShowsTheServersError() {
		game.server().addUser("lan", "secret");
		game.click("Đăng nhập");
		// The first click opens the login form and the second submits it with both fields empty.
		game.click("Đăng nhập");
		game.runUntil(() -> game.findText("Vui lòng nhập tên tài khoản") != null);

		game.type(game.findField("Tên tài khoản"), "lan");
		game.click("Đăng nhập");
		game.runUntil(() -> game.findText("Vui lòng nhập mật khẩu") != null);

		game.type(game.findField("Mật khẩu"), "wrong");
		game.click("Đăng nhập");
		game.runUntil(() -> game.findText("Sai tên đăng nhập hoặc mật khẩu") != null);
		assertTrue(game.state() instanceof LoginState);

		// The password field is found by the text it now holds, "wrong", and that same field is
		// retyped.
		game.type(game.findField("wrong"), "secret");
		game.click("Đăng nhập");
		// Waiting for isInited as well as the state keeps findText from running before the lobby's
		// labels exist.
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited());
		assertNotNull(game.findText("lan"));
	}

	@Test
	public void registerCreatesTheAccountThatLogsInByItselfOnEveryLaterStartAndAfterTheConnectionDrops() {
		// the form's close icon takes its back icon with it
		Group form = JobHarness.field(game.state(), "registerGroup");
		// Both actors are read by reflection before the form opens, so the later asserts can check
		// they left the stage.
		Actor back = JobHarness.field(form, "back");
		game.click("Đăng ký");
		// The close icon is picked as the form's own child whose drawable shows the closeIcon
		// region, compared by identity.
		game.click(game.find(Image.class, i -> i.getParent() == form && i.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) i.getDrawable()).getRegion() == game.assets().closeIcon));
		assertNull(form.getStage());
		assertNull(back.getStage());
		game.click("Đăng ký");
		game.type(game.findField("Tên tài khoản"), "hoa");
		game.type(game.findField("Mật khẩu"), "pass1");
		game.type(game.findField("Số điện thoại"), "0912345678");
		game.click("Đăng ký");
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited());
		assertNotNull(game.server().user("hoa"));
		assertNotNull(game.findText("hoa"));
		assertNull("the form's back icon is gone with it", back.getStage());
		// Two relaunches, start 2 and 3, each of which must log in on its own as hoa; the token
		// check waits for the login to finish.
		for (int start = 2; start <= 3; start++) {
			game.launch();
			game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited() && game.token() != null);
			assertEquals("hoa", game.token().getUsername());
		}
		// Dropping the server's connections brings up the reconnect question, and "Đồng ý" must
		// log the same account back in.
		game.server().dropConnections();
		game.runUntil(() -> game.findText("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?") != null);
		game.click("Đồng ý");
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited() && game.token() != null);
		assertEquals("hoa", game.token().getUsername());
		game.launch();
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited() && game.token() != null);
		assertEquals("hoa", game.token().getUsername());
	}

	@Test
	public void decliningTheAnnouncedUpdateLeavesTheLoginScreenAsItWas() {
		// Four parts split by "|": version, a flag, the link and the message, which the wait below
		// looks for.
		System.setProperty("game.server.update", "2.0.0|false|http://127.0.0.1/app|Có phiên bản mới");
		try {
			game.launch();
		} finally {
			System.clearProperty("game.server.update");
		}
		game.runUntil(() -> game.findText("Có phiên bản mới") != null);
		// The count of "Đăng ký" labels taken before declining must be the same afterwards.
		int buttons = registerButtons();
		game.click("Không");
		// Five frames let the dialog's removal run before the checks.
		game.frames(5);
		assertNull(game.findText("Có phiên bản mới"));
		assertEquals(buttons, registerButtons());
	}

	private int registerButtons() {
		List<Label> labels = new ArrayList<>();
		JobHarness.collect(game.stage().getRoot(), Label.class, labels);
		// contentEquals compares the label's text as a CharSequence.
		return (int) labels.stream().filter(l -> "Đăng ký".contentEquals(l.getText())).count();
	}

	@Test
	public void acceptingTheAnnouncedUpdateOpensItsLink() {
		String link = "http://127.0.0.1:" + game.server().httpPort() + "/app";
		System.setProperty("game.server.update", "2.0.0|false|" + link + "|Có phiên bản mới");
		try {
			game.launch();
		} finally {
			System.clearProperty("game.server.update");
		}
		game.runUntil(() -> game.findText("Có phiên bản mới") != null);
		game.click("Đồng ý");
		Intent update = shadowOf(game.launcher()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals(link, update.getDataString());
	}

	@Test
	public void facebookLoginSendsTheSignInTokenAndId() {
		game.click("Đăng nhập");
		game.click(game.findImage(game.assets().fbButton));
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited());
		// Without the property the id defaults, so the expected account name is, for example,
		// "fb100000000000001".
		String name = "fb" + System.getProperty("game.fb.user.id", "100000000000001");
		assertNotNull(game.server().user(name));
		assertNotNull(game.findText(name));
	}

	@Test
	public void forgotPasswordOpensTheSmsWindowWithTheShortcode() {
		// The shadowed package manager reports telephony before the forgot-password flow runs, and
		// the test expects an SMS Intent from it.
		shadowOf(game.launcher().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		game.click("Đăng nhập");
		game.click("Quên mật khẩu");
		game.type(game.findField("Tên tài khoản"), "lan");
		game.click("Quên mật khẩu");
		Intent sms = shadowOf(game.launcher()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:8085", sms.getDataString());
		// The SMS body is "MK " followed by the typed account name.
		assertEquals("MK lan", sms.getStringExtra("sms_body"));
	}

	@Test
	public void savedLoginLogsInOnTheNextStartAndAfterTheConnectionDrops() {
		game.server().addUser("mai", "pw");
		game.click("Đăng nhập");
		game.type(game.findField("Tên tài khoản"), "mai");
		game.type(game.findField("Mật khẩu"), "pw");
		game.click("Đăng nhập");
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited());

		game.launch();
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited());
		assertNotNull(game.findText("mai"));

		// Threads are counted before the drop so the end of the test can check the old
		// connection's thread has gone.
		long eventLoops = connectionThreads();
		game.server().dropConnections();
		game.runUntil(() -> game.findText("Bạn bị mất kết nối. Bạn có muốn kết nối lại ?") != null);
		game.click("Đồng ý");
		game.runUntil(() -> game.state() instanceof SelectGameState && game.state().isInited()
				&& game.configuration().get(DataStore.class).getData(Token.class) != null);
		assertEquals("mai", game.configuration().get(DataStore.class).getData(Token.class).getUsername());
		// the dropped connection's thread ends; only the new connection's is added
		game.runUntil(() -> connectionThreads() <= eventLoops);
	}

	/** The live threads of the client's connections (one event loop each). */
	private static long connectionThreads() {
		// Counts live threads whose names start with "nioEventLoopGroup".
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && t.getName().startsWith("nioEventLoopGroup")).count();
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		// The back key only asks, and "Không" must close the question and leave the login screen
		// in place.
		game.back();
		assertNotNull(game.findText("Bạn có muốn thoát không ?"));
		game.click("Không");
		assertNull(game.findText("Bạn có muốn thoát không ?"));
		assertTrue(game.state() instanceof LoginState);
	}
}
