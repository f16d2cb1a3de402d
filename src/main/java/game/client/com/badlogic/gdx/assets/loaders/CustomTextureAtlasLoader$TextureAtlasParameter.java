package game.client.com.badlogic.gdx.assets.loaders;
