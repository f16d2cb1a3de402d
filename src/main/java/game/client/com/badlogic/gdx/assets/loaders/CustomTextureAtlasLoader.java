/*
 * Builds a CustomTextureAtlas in the two phases an AssetManager drives. getDependencies parses the
 * pack file into the shared data field and queues one Texture load per page. load then attaches
 * each loaded texture to its page and wraps the data in an atlas. Because data is an instance
 * field, load must follow the getDependencies call for the same file, and it uses whatever the
 * latest getDependencies call parsed.
 */
package game.client.com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;

/** {@link AssetLoader} for {@link CustomTextureAtlas} instances. The pack file is loaded from disk
 * synchronously. */
public class CustomTextureAtlasLoader extends SynchronousAssetLoader<CustomTextureAtlas, CustomTextureAtlasLoader.TextureAtlasParameter> {
	/**
	 * Parsed pack data that getDependencies writes and load reads.
	 */
	CustomTextureAtlas.TextureAtlasData data;

	public CustomTextureAtlasLoader(FileHandleResolver resolver) {
		super(resolver);
	}
	
	@Override
	public CustomTextureAtlas load (AssetManager assetManager, String fileName, FileHandle file, TextureAtlasParameter parameter) {
		for (Page page : data.getPages()) {
			// Backslashes become forward slashes, so a page path such as img\a.png is looked up as
			// img/a.png.
			String texturePath = page.textureFile.path().replaceAll("\\\\", "/");
			
			// The texture must already be loaded, which holds because getDependencies queued it as
			// a dependency.
			page.texture = (Texture)assetManager.get(texturePath, Texture.class);
		}

		return new CustomTextureAtlas(data);
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, TextureAtlasParameter parameter) {
		// Page image paths in the pack file are resolved relative to the pack file's own
		// directory.
		FileHandle imgDir = file.parent();

		// A null parameter means the atlas is not flipped.
		if (parameter != null)
			data = new CustomTextureAtlas.TextureAtlasData(file, imgDir, parameter.flip);
		else
			data = new CustomTextureAtlas.TextureAtlasData(file, imgDir, false);

		Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
		for (Page page : data.getPages()) {
			// Each page's format, mipmap and filter settings are copied so its texture is created
			// the way the pack file specifies.
			TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
			params.format = page.format;
			params.genMipMaps = page.useMipMaps;
			params.minFilter = page.minFilter;
			params.magFilter = page.magFilter;
			dependencies.add(new AssetDescriptor(page.textureFile, Texture.class, params));
		}
		return dependencies;
	}

	/**
	 * Options passed to the loader; only the vertical flip flag is read.
	 */
	static public class TextureAtlasParameter extends AssetLoaderParameters<CustomTextureAtlas> {
		/** whether to flip the texture atlas vertically **/
		public boolean flip = false;

		public TextureAtlasParameter () {
		}

		public TextureAtlasParameter (boolean flip) {
			this.flip = flip;
		}
	}

}
