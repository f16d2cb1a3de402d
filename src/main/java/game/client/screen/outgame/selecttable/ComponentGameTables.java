/*
 * Builds the scrollable list of game tables for the table-selection screen and keeps it in step
 * with room data. ComponentGameTables takes GamesRoom updates as a DataRefresher and creates one
 * GameTableUI the first time it is asked. On creation and on every later update, it reads the
 * SelectedGameType and passes it with the room to setGameTables, posted to the libGDX render
 * thread. GameTableUI sorts the coin and gold lists into two row tables, one of which the scroll
 * pane shows, and adds placeholder gold rows. Header cells call refreshUI to re-sort the gold
 * rows, and a click on a row either joins its room or asks for a quick game.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.data.DataGetter;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.selecttable.GameTable;
import game.client.api.data.selecttable.GameTableComparator;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.selecttable.GamesRoom;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.ProgressBarActor;
import game.client.core.ui.component.Loading;
import game.client.screen.UI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentGameTables implements DataRefresher<GamesRoom>
{
	/**
	 * Stays null until getGameTableUI first runs, and refreshData skips updates until then. Data
	 * that arrived earlier is read from DataGetter when the UI is created.
	 */
	GameTableUI gameTablesUI;
	static String[] name = {"Chơi xả láng", "Vui là chính", "Nhiều tiền thì zô", "Chiến thôi.", "Dân chơi phố núi", "Tuyển cao thủ", "Gà đây xơi đi", "Đệ nhất game bài", "Vô đối"};
	
	private final Configuration configuration;
	private final CommonCommandSender commandSender;
	private final GameAssetLoader gameAssetLoader;
	
	public ComponentGameTables(Configuration configuration)
	{
		this.configuration = configuration;
		// Looked up once here and handed to the GameTableUI and every row built from it.
		commandSender = configuration.get(CommonCommandSender.class);
		gameAssetLoader = configuration.get(GameAssetLoader.class);
	}

	@Override
	public void refreshData(final GamesRoom room) 
	{
		if (gameTablesUI != null) {
			// Hides the loading indicator that the refresh icon shows while a reload is pending.
			GameUtils.getConfiguration().get(Loading.class).hideLoading();
				// The selection is read now, before posting, so the rebuild uses the game type
				// that was current when this room update arrived.
				final SelectedGameType data = configuration.get(DataGetter.class).getData(SelectedGameType.class);
				// The rebuild is posted to the render thread because refreshData can be called
				// from a thread other than the one that draws the actors.
				Gdx.app.postRunnable(new Runnable() 
				{
					
					@Override
					public void run() 
					{
						gameTablesUI.setGameTables(data, room);		
					}
				});

		}
	}
	
	@Override
	public void clearData() 
	{
		if(gameTablesUI != null) {
		}
		
	}
	
	/**
	 * Width and height matter only on the first call. Later calls return the same instance and
	 * ignore them.
	 */
	public GameTableUI getGameTableUI(float width, float height)
	{
		if(gameTablesUI == null) 
		{
			gameTablesUI = new GameTableUI(width,height,gameAssetLoader,commandSender);
			// Width is fixed at 430. Height leaves room for the bottom bar and a 20 px margin: a
			// height of 480 with a 60 px bar region gives 400.
			gameTablesUI.setSize(430, height- gameAssetLoader.barBottem.getRegionHeight()-20);
			gameTablesUI.layout();
			DataGetter dataGetter = configuration.get(DataGetter.class);
			final SelectedGameType data =dataGetter.getData(SelectedGameType.class);
			final GamesRoom room = dataGetter.getData(GamesRoom.class);
			// The first fill is deferred in the same way as refreshData, so it runs on the render
			// thread after this method has returned the UI.
			Gdx.app.postRunnable(new Runnable() 
			{
				@Override
				public void run() 
				{
					gameTablesUI.setGameTables(data, room);		
				}
			});
		}
		return gameTablesUI;
	}
	
	/**
	 * The sort columns are numbered Bàn 0, Cược 1, Trạng thái 2 and Số người 3; refreshUI turns
	 * them into the comparator's criteria. Each *Order field flips between 0 and 1 on every click
	 * of its cell.
	 */
	static class GameTableHeader extends Table
	{
		/**
		 * All four start at 0, so the first click on a cell sends order 1 and the next click sends
		 * 0.
		 */
		int idOrder, moneyOrder, statusOrder,countOrder;
		public GameTableHeader(float width, float height, GameAssetLoader loader,final GameTableUI ui) {
			// Holds only the refresh icon. It is added last, after the four sort cells.
			Table refreshHeader = new Table();
			// Eight-pixel nine-patch borders keep the header's corners unstretched at any width.
			this.setBackground(new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().bgheader,8,8,8,8)));
			refreshHeader.add(new Image(SelectTableAssets.instance().refresh)).size(35, 35);
			Table tableCell = new Table();
			tableCell.add(UI.createLabelHeader(loader, "Bàn"));
			tableCell.add(new Image(SelectTableAssets.instance().arrow)).size(14, 13).padLeft(3).padTop(5);
			
			refreshHeader.setTouchable(Touchable.enabled);
			refreshHeader.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y) 
				{
					// The reload reply reaches refreshData, which hides the loading shown on the
					// next line.
					GameUtils.getConfiguration().get(CommonCommandSender.class).reloadTable();
					GameUtils.getConfiguration().get(Loading.class).showLoading(3);
					// The icon is disabled and dimmed for two seconds, so repeated clicks in that
					// window send no further reload requests.
					refreshHeader.setTouchable(Touchable.disabled);
					refreshHeader.addAction(Actions.alpha(0.3f));
					refreshHeader.addAction(Actions.delay(2, Actions.run(new Runnable() {
						@Override
						public void run() {
							refreshHeader.setTouchable(Touchable.enabled);
							refreshHeader.addAction(Actions.alpha(1));
						}
					})));
				}
			});
			
			tableCell.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y) 
				{
					if (idOrder == 0) {
						idOrder = 1;
					} else {
						idOrder = 0;
					}
					ui.refreshUI(0, idOrder);
				}
			});
			
			Table stakesCell = new Table();
			stakesCell.add(UI.createLabelHeader(loader, "Cược"));
			stakesCell.add(new Image(SelectTableAssets.instance().arrow)).size(14, 13).padLeft(3).padTop(5);
			
			// Sends column 1, the stakes criterion in refreshUI. The order kept for this cell is
			// statusOrder.
			stakesCell.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y) 
				{
					if (statusOrder == 0) {
						statusOrder = 1;
					} else {
						statusOrder = 0;
					}
					ui.refreshUI(1, statusOrder);
				}
			});
			
			Table playersCell = new Table();
			playersCell.add(UI.createLabelHeader(loader, "Số người"));
			playersCell.add(new Image(SelectTableAssets.instance().arrow)).size(14, 13).padLeft(3).padTop(5);
			playersCell.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y) 
				{
					if (countOrder == 0) {
						countOrder = 1;
					} else {
						countOrder = 0;
					}
					// Number of players is column 3. Status below is column 2 with moneyOrder.
					ui.refreshUI(3, countOrder);
				}
			});
			
			Table statusCell = new Table();

			statusCell.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y) 
				{
					if (moneyOrder == 0) {
						moneyOrder = 1;
					} else {
						moneyOrder = 0;
					}
					ui.refreshUI(2, moneyOrder);
				}
			});
			statusCell.add(UI.createLabelHeader(loader, "Trạng thái"));
			statusCell.add(new Image(SelectTableAssets.instance().arrow)).size(14, 13).padLeft(3).padTop(5);
			
			// The row cells call the same width getters in the same order, so each header cell
			// sits above its row column.
			add(tableCell).center().width(getHeaderTableIdWidth()).expandX().fillX();
			add(stakesCell).center().width(getHeaderTableStakesWidth()).expandX().fillX();
			add(playersCell).center().width(getHeaderTableMoneyWidth()).expandX().fillX();
			add(statusCell).center().width(getHeaderTablePlayersWidth()).expandX().fillX();
			add(refreshHeader);
		}
		
		/**
		 * Fixed widths in pixels, shared by the header and every GameTableRow.
		 */
		public float getHeaderTableIdWidth() {
			return 64.5f;
		}
		
		public float getHeaderTableStakesWidth() {
			return 107.5f;
		}
		
		public float getHeaderTableMoneyWidth() {
			return 172f;
		}
		
		public float getHeaderTablePlayersWidth() {
			return 107.5f;
		}
		
	}
	
	static class GameTableRow extends Table
	{
		/**
		 * Maps a stake amount to the index passed to playnow: 1 maps to 0, 100 to 1 and so on up
		 * to 100000 to 9, and 10 maps to 10. Every placeholder stake from GameTableUI.stakes has
		 * an entry.
		 */
		public static Map<Integer,Integer> stakesMap = new HashMap<>();
		static{
			stakesMap.put(1, 0);
			stakesMap.put(100, 1);
			stakesMap.put(500, 2);
			stakesMap.put(1000, 3);
			stakesMap.put(2000, 4);
			stakesMap.put(5000, 5);
			stakesMap.put(10000, 6);
			stakesMap.put(20000, 7);
			stakesMap.put(50000, 8);
			stakesMap.put(100000, 9);
			stakesMap.put(10, 10);
		}
		
		/**
		 * The index is used only to pick the striped background.
		 */
		public GameTableRow(final GameTable table, GameAssetLoader loader,GameTableHeader header,final CommonCommandSender sender,int index) {
			addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y) 
				{
					// Room id 0 marks the placeholder rows that GameTableUI adds.
					if(table.getRoomId() != 0){
					JoinTableData data = new JoinTableData();
					data.setRoomId(table.getRoomId());
					// The room type sent follows the row's currency: GOLD sends RoomType.GOLD, and
					// any other currency sends RoomType.COIN.
					data.setRoomType(table.getCurrencyType() == CurrencyType.GOLD ? RoomType.GOLD.getIntValue() :  RoomType.COIN.getIntValue());
					sender.joinTable(data);
					}else {
						// Rows without a room start a quick game at that stake level
						GameUtils.getConfiguration().get(CommonCommandSender.class).playnow(stakesMap.get(table.getStakes()));
					}
				}
			});
			// Even indices get line1 and odd ones get line2. Placeholder rows restart at 0, so
			// their striping does not continue from the real rows.
			if(index%2==0) {
				this.setBackground(new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().line1,4,4,4,4)));
			} else {
				this.setBackground(new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().line2,4,4,4,4)));
			}
			
			LabelStyle style = new LabelStyle();
			style.font = loader.sf18BoldBitmapFont;
			style.fontColor = Color.WHITE;
			
			
			String id = "";
			// Only gold rows with a real room show their id. Coin rows and placeholders show "-".
			if(table.getCurrencyType() == CurrencyType.GOLD && table.getRoomId() != 0) {
				id = table.getRoomId()+"";
			} else {
				id = "-";
			}
			Label stringRow1 = new Label("", style);
			stringRow1.setText(id);
			stringRow1.setEllipsis(false);
			stringRow1.setAlignment(Align.center);
		
			TextureRegion pendingTexture = SelectTableAssets.instance().pending;
			Label pending = new Label("Đang chờ",style);
			// Status text and icon default to waiting, switch to full when the user count equals
			// the size, and switch to playing last. A full table that is playing therefore shows
			// playing.
			if(table.getUserCount() == table.getSize())
			{
				pendingTexture = SelectTableAssets.instance().full;
				pending.setText("Bàn đầy");
			}
			
			if(table.isPlaying())
			{
				pendingTexture = SelectTableAssets.instance().play;
				pending.setText("Đang chơi");
			}
			
			Table pengdingRow = new Table();
			pengdingRow.add(pending);
			
			Image pendingImage = new Image(pendingTexture);
			
			Table firstCell = new Table();
			// Gold icon by default, or the xu icon for coin tables. The same icon goes beside the
			// stake.
			TextureRegion texture = loader.goldIcon;
			if(table.getCurrencyType() == CurrencyType.COIN)
			{
				texture = loader.xuIcon;
			}
			
			Label stakes = new Label("", style);
			stakes.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(table.getStakes()));
			stakes.setEllipsis(false);
			
			firstCell.add(new Image(texture)).center().padLeft(10);
			firstCell.add(stakes).expandX().fillX().center().padLeft(3);
			
			Table moneyCell = new Table();
			
			moneyCell.add(UI.createLabelHeader(loader, table.getUserCount() +"/" + table.getSize()));
			
			NinePatchDrawable backgroundProgressBar = new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().bgSonguoi,4,4,4,4));
			
			NinePatchDrawable slide  = new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().slide1,4,4,4,4));
			// The bar fill follows the same waiting, full, playing rule as the status label above.
			if(table.getUserCount() == table.getSize())
			{
				slide  = new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().slide2,4,4,4,4));
			}
			
			if(table.isPlaying())
			{
				slide  = new NinePatchDrawable(new NinePatch(SelectTableAssets.instance().slide3,4,4,4,4));
			}
			slide.setMinWidth(22);
			
			ProgressBarActor progressBar = new ProgressBarActor(backgroundProgressBar,slide,loader.sf15BitmapFont);
			progressBar.setWidth(94);
			moneyCell.add(progressBar).size(94, 16).padLeft(5);
			
			
			// The float cast avoids integer division: 3 users of 4 gives 0.75, not 0.
			progressBar.setProgress(table.getUserCount()/(float)table.getSize());
			
			
			Table coin = new Table();
			SelectedGameType seletedGameType = GameUtils.getConfiguration().get(DataStore.class).getData(SelectedGameType.class);
			long coinNumber = table.getStakes()*5;
			switch(seletedGameType.getGameType())
			{
			case PHOM:
				coinNumber = table.getStakes()*5;
				break;
			case TLMN:
				coinNumber = table.getStakes()*6;
				break;
			case SAM:
				coinNumber = table.getStakes()*20;
				break;
			case BACAY:
				coinNumber = table.getStakes()*5;
				break;
			case LIENG:
				coinNumber = table.getStakes()*10;
				break;
			case TLDL:
				coinNumber = table.getStakes()*20;
				break;
			}
			
			Label lCoin = new Label("", style);
			lCoin.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(coinNumber));
			lCoin.setEllipsis(false);
			coin.add(new Image(texture)).padRight(5).padLeft(20).padTop(5).center();
			coin.add(lCoin).expandX().fillX().center();
			
			// Five cells in header order: room id, stake, count with bar, and status text. The
			// status icon sits under the header's refresh icon.
			add(stringRow1).width(header.getHeaderTableIdWidth()).expandX().fillX();
			add(firstCell).width(header.getHeaderTableStakesWidth()).expandX().fillX();
			add(moneyCell).width(header.getHeaderTableMoneyWidth()).expandX().fillX();
			add(pengdingRow).width(header.getHeaderTablePlayersWidth()).expandX().fillX().padRight(12);
			add(pendingImage).padRight(12);
			
			// A Table passes touches only to its children by default. Enabling it lets clicks on
			// the row's bare background reach the join listener too.
			setTouchable(Touchable.enabled);
		}
		
	}
	
	public static class GameTableUI extends Table
	{
		/**
		 * Ascending stake levels. Placeholders start at index 1, so they give ten rows from 10 to
		 * 100000.
		 */
		public static int stakes[] = {1,10,100,500,1000,2000,5000,10000,20000,50000,100000};
		/**
		 * Copies of the room's lists. Only goldTables is kept for refreshUI to re-sort.
		 */
		private List<GameTable> coinTables;
		private List<GameTable> goldTables;
		private final GameAssetLoader gameAssetLoader;
		private CommonCommandSender commandSender;
		private final GameTableHeader gameTableHeader;
		private final Table coinTablesTable;
		private final Table goldTablesTable;

		/**
		 * Shows either the gold or the coin row table. It starts with gold, and both tables stay
		 * filled while hidden.
		 */
		private final ScrollPane scrollPane;
		
		
		public GameTableUI(float width, float height,GameAssetLoader gameAssetLoader,CommonCommandSender commandSender) 
		{
			this.gameAssetLoader = gameAssetLoader;
			this.commandSender = commandSender;
			this.gameTableHeader = new GameTableHeader(width,height, gameAssetLoader,this);
			add(gameTableHeader).height(52).expandX().fillX().top();
			row();
			top();
			coinTablesTable = new Table();
			goldTablesTable = new Table();
			scrollPane = new ScrollPane(goldTablesTable);
			
			add(scrollPane).expandX().fillX();
		}
		
		public GameTableHeader getGameTableHeader()
		{
			return gameTableHeader;
		}
		
		public void refreshUI(int column,int order) {
			// The comparator counts its criteria from 1 (room id, stakes, status, user count).
			GameTableComparator comparator = new GameTableComparator(column + 1, order);
			// Does nothing before the first setGameTables has filled goldTables. Only the gold
			// rows are rebuilt, and the coin table keeps its order.
			if(goldTables != null) {
				
				Collections.sort(goldTables, comparator);
				goldTablesTable.clear();
				int i =0;
				for(GameTable gametable : goldTables)
				{
					// Each row reads the currency type to pick its icon, id text and join room
					// type, so it is set before the row is built.
					gametable.setCurrencyType(CurrencyType.GOLD);
					addGoldGameTableRow(new GameTableRow(gametable, gameAssetLoader, getGameTableHeader(),commandSender,i++));
				}
				// One empty row per stake level after the first
				int j=0;
				for(int k=1;k<stakes.length;k++)
				{
					// Placeholders have size 4 and no users, so they show as "0/4", waiting, with
					// id "-". They always follow the sorted rows and are not sorted themselves.
					GameTable gt = new GameTable();
					gt.setRoomId(0);
					gt.setSize(4);
					gt.setStakes(stakes[k]);
					gt.setUserCount(0);
					gt.setCurrencyType(CurrencyType.GOLD);
					addGoldGameTableRow(new GameTableRow(gt, gameAssetLoader, getGameTableHeader(),commandSender,j++));
				}
			}
		}
		
		/**
		 * Fills both lists from the room data for the selected game, and does nothing if either
		 * argument is null. The default order is the comparator's criteria 2 (stakes) with order 1,
		 * as the first click on the Cược header gives.
		 */
		public synchronized void setGameTables(SelectedGameType selectedGameType,GamesRoom room)
		{
			if(selectedGameType != null && room != null)
			{
				// Only the tables for the currently selected game type are listed.
				GameTables gameTables = room.getGameTables(selectedGameType.getGameType());
				
				if(gameTables != null)
				{
					GameTableComparator comparator = new GameTableComparator(2, 1);
					
					if(gameTables.getCoinTables() != null)
					{
						// The room's own list is sorted in place, then copied, so later header
						// re-sorts change only the copy.
						Collections.sort(gameTables.getCoinTables(),comparator);
						
						// Uses the same lock as addTableRow. Java monitors are reentrant, so the
						// nested locking in addTableRow does not block.
						synchronized (coinTablesTable) 
						{
							coinTablesTable.clear();
							coinTables = new ArrayList<>(gameTables.getCoinTables());
							int i =0;
							for(GameTable gametable : coinTables)
							{
								gametable.setCurrencyType(CurrencyType.COIN);
								addCoinGameTableRow(new GameTableRow(gametable, gameAssetLoader, getGameTableHeader(), commandSender, i++));
							}
						}
						
					}
					
					if(gameTables.getGoldTables() != null)
					{
						// Gold tables get the same sort, plus the placeholder rows. Coin tables
						// get none.
						Collections.sort(gameTables.getGoldTables(),comparator);
						
						synchronized (goldTablesTable) 
						{
							goldTablesTable.clear();
							goldTables = new ArrayList<>(gameTables.getGoldTables());
							int i =0;
							for(GameTable gametable : goldTables)
							{
								gametable.setCurrencyType(CurrencyType.GOLD);
								addGoldGameTableRow(new GameTableRow(gametable, gameAssetLoader, getGameTableHeader(),commandSender,i++));
							}
							int k = 0;
							for(int j=1;j<stakes.length;j++)
							{
								GameTable gt = new GameTable();
								gt.setRoomId(0);
								gt.setSize(4);
								gt.setStakes(stakes[j]);
								gt.setUserCount(0);
								gt.setCurrencyType(CurrencyType.GOLD);
								addGoldGameTableRow(new GameTableRow(gt, gameAssetLoader, getGameTableHeader(),commandSender,k++));
							}
						}
					}
				}
			}
		}

		/**
		 * Only the scroll pane's content changes. Neither list is rebuilt.
		 */
		public void showCoinTables() 
		{
			scrollPane.setActor(coinTablesTable);
		}

		public void showGoldTables() 
		{
			scrollPane.setActor(goldTablesTable);
		}
		
		
		
		private void addCoinGameTableRow(GameTableRow gameTableRow) 
		{
			addTableRow(coinTablesTable, gameTableRow);
		}
		
		private void addGoldGameTableRow(GameTableRow gameTableRow) 
		{
			addTableRow(goldTablesTable, gameTableRow);
		}
		
		/**
		 * Each row is wrapped in its own 50 px high Table, and row() is called after each add, so
		 * the rows stack vertically in the target.
		 */
		private void addTableRow(Table table, GameTableRow gameTableRow) 
		{
			synchronized (table) 
			{
				Table tableRow = new Table();
				tableRow.row();
				tableRow.add(gameTableRow).height(50).expandX().fillX();
				table.add(tableRow).expand().fill().top();
				table.row();
			}
		}
	}
	
}
