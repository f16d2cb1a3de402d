/*
 * Builds a one-region atlas in a temporary folder, with its PNG page either passed through
 * TextureEncoder.eLgin under KEY or left plain. It then loads the atlas through an AssetManager
 * whose Texture and CustomTextureAtlas loaders are the game's. With the encoded page, region
 * "chip" with index 2 must come out 4 pixels wide on the 8-pixel page and share the texture that
 * the manager loaded for page.png. With the plain page, finishLoading must fail. setUp installs
 * the natives and the stub GL and Graphics before each test, and tearDown clears them so later
 * tests do not see them.
 */
package game.client.com.badlogic.gdx.assets.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An atlas pack whose page PNG is written with TextureEncoder.eLgin and the game's key loads
 * through the AssetManager with the game's two loaders; a plain PNG page is refused. GL and
 * Graphics are answered by do-nothing proxies, the PNG decoding is libGDX's own.
 */
public class CustomTextureAtlasLoaderTest {
	private static final long KEY = 23948713475903458L;
	/**
	 * Declares page.png at 8 by 4 and one region, chip, at 4 by 4 with index 2; the assertions
	 * check these values.
	 */
	private static final String PACK = "\npage.png\nsize: 8,4\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n"
			+ "chip\n  rotate: false\n  xy: 0, 0\n  size: 4, 4\n  orig: 4, 4\n  offset: 0, 0\n  index: 2\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		// Pixmap and PNG writing call native code, which must be loaded in a plain JVM.
		GdxNativesLoader.load();
		// Building a Texture calls Gdx.gl, so a do-nothing GL20 lets textures exist without a
		// context.
		Gdx.gl = Gdx.gl20 = stub(GL20.class);
		Gdx.graphics = stub(Graphics.class);
	}

	@After
	public void tearDown() {
		Gdx.gl = Gdx.gl20 = null;
		Gdx.graphics = null;
	}

	@Test
	public void encodedPageLoadsAsAtlas() throws Exception {
		File pack = writeAtlas(true);
		AssetManager manager = manager();
		manager.load(pack.getPath(), CustomTextureAtlas.class);
		manager.finishLoading();

		CustomTextureAtlas atlas = manager.get(pack.getPath(), CustomTextureAtlas.class);
		AtlasRegion chip = atlas.findRegion("chip", 2);
		assertNotNull(chip);
		assertEquals(4, chip.getRegionWidth());
		assertEquals(8, chip.getTexture().getWidth());
		// The page is loaded under its own path, resolved next to the pack file, and the atlas
		// must reuse that very Texture.
		assertSame(manager.get(new File(pack.getParentFile(), "page.png").getPath(), Texture.class), chip.getTexture());
	}

	@Test
	public void plainPageIsRefused() throws Exception {
		File pack = writeAtlas(false);
		AssetManager manager = manager();
		manager.load(pack.getPath(), CustomTextureAtlas.class);
		// finishLoading rethrows the loader's failure as a GdxRuntimeException.
		assertThrows(GdxRuntimeException.class, manager::finishLoading);
	}

	private AssetManager manager() {
		// File names resolve as plain paths, so the absolute temporary paths work as asset names.
		FileHandleResolver resolver = fileName -> new FileHandle(fileName);
		AssetManager manager = new AssetManager(resolver);
		// The Texture loader is replaced too, because the page reaches the atlas through the
		// manager as a Texture, as the assertSame above shows.
		manager.setLoader(Texture.class, new CustomTextureLoader(resolver));
		manager.setLoader(CustomTextureAtlas.class, new CustomTextureAtlasLoader(resolver));
		return manager;
	}

	private File writeAtlas(boolean encoded) throws Exception {
		// newFolder fails if "r" already exists, so each test can write only one atlas.
		File dir = tmp.newFolder("r");
		Pixmap pixmap = new Pixmap(8, 4, Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 0, 0, 1);
		pixmap.fill();
		FileHandle png = new FileHandle(new File(dir, "page.png"));
		PixmapIO.writePNG(png, pixmap);
		pixmap.dispose();
		if (encoded) {
			// Replaces the written PNG with its encoded bytes; passing false overwrites instead of
			// appending.
			png.writeBytes(TextureEncoder.eLgin(png.readBytes(), KEY), false);
		}
		File pack = new File(dir, "test_en.txt");
		Files.write(pack.toPath(), PACK.getBytes("UTF-8"));
		return pack;
	}

	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			Class<?> r = method.getReturnType();
			if (r == boolean.class) return false;
			if (r == int.class) return 1;
			if (r == float.class) return 0f;
			if (r == long.class) return 0L;
			if (r == String.class) return "";
			return null;
		});
	}
}
