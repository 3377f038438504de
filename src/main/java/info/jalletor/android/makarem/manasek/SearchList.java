/*
 * Lists rows of the WebSite_CategoryDB table and lets the user move down its category tree. A
 * search intent sets statement, and the list shows leaf rows (childCount 0) whose comment contains
 * the query. Any other launch sets ids from the "id" extra, and that row's children are listed if
 * it has any. Clicking a row that has children pushes the current list state and id onto
 * StateStack and reloads; clicking a leaf opens Leaf. Back pops the stack to return to the parent
 * list, and the custom menu offers quit, settings, search and home.
 */
package info.jalletor.android.makarem.manasek;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchList extends ListActivity implements CustomMenu.OnMenuItemSelectedListener {
	
	/**
	 * Column order matters: onListItemClick reads index 0 as the id, 2 as the comment, 4 as the
	 * child count and 5 as the number.
	 */
	private static String[] FROM1 = {"_id","tittle","comment","parentID","childCount","number"};
	/**
	 * Only the tittle column is bound, to the single view R.id.tittle12 in each list row.
	 */
	private static String[] FROM2 = {"tittle"};
	private static String[] FROM3 = {"comment"};
	private static int[] TO1 = {R.id.tittle12};
	/**
	 * cursor is the list currently bound to the adapter; cc is the last cursor given to
	 * showEvents, which onRestart rebinds with fresh font settings.
	 */
	Cursor cursor=null,cc;
	/**
	 * getData binds a list only when exactly one of these is set: statement for a search, ids for
	 * browsing a category.
	 */
	String statement,ids;
	int listPosition=0;
	DB3 db=new DB3(this);
	SearchList.StateStack ss=new SearchList.StateStack();
	String font="AdobeArabic.ttf";
	int fontSize=25;
	boolean lockScreen=false;
	CustomMenu cMenu;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_list_layout);
		int persianState=PersianReshape.persianCheck(this);
		lockScreen=Setting.getLockScreen(this);
		// Lock screen on clears the keep-screen-on flag so the device may sleep; off keeps the
		// screen on. onRestart and onResume repeat this so setting changes take effect.
		if(lockScreen){
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		TextView empty=(TextView)findViewById(android.R.id.empty);
		PersianReshape.setPersian(this, empty, persianState, font);
		Intent i=getIntent();
		if(Intent.ACTION_SEARCH.equals(i.getAction()))
			statement=i.getStringExtra(SearchManager.QUERY);
		else{
			Bundle inputs=i.getExtras();
			// Non-search launches must carry extras, because inputs is dereferenced without a null
			// check.
			ids=inputs.getString("id");
		}
		cMenu = new CustomMenu(this,this,getLayoutInflater());
		cMenu.setHideOnSelect(true);
		cMenu.setItemsPerLineInPortraitOrientation(4);
		cMenu.setItemsPerLineInLandscapeOrientation(4);
		loadMenuItems();
		try{
			getData();
		}finally{
			db.close();
		}
		
	}
	
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
    	// The cases match the ids given in loadMenuItems: 1 quit, 2 settings, 3 search, 4 home.
    	switch(selection.getId()){
    	case 1: //quit
    		Intent i1=new Intent(SearchList.this,MainMenu.class);
	    	i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	i1.putExtra("Exit", true);
	    	startActivity(i1);
	    break;
	    case 2: //setting
	    	Intent i2=new Intent(SearchList.this,Setting.class);
	    	startActivity(i2);
	    break;
	    case 3: //search
	    	onSearchRequested();
	    break;
	    case 4: //Main Menu
	    	Intent i4=new Intent(SearchList.this,MainMenu.class);
	    	i4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(i4);
	    	break;
	    }   		
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the custom popup menu instead of opening the system options menu.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			return(true);
		}
		return(super.onKeyDown(keyCode, event));
	}

	private void doMenu() {
		if (cMenu.isShowing()) {
			cMenu.hide();		
		} else {
	         cMenu.show(findViewById(R.id.parent));
		}
	}

	/**
	 * Set-up the menu items.
	 */
	private void loadMenuItems() {
	    ArrayList<CustomMenuItem> menuItems1 = new ArrayList<CustomMenuItem>();
	    CustomMenuItem cmi=new CustomMenuItem();
	    cmi.setCaption(null);
		cmi.setImageResourceId(R.drawable.popupclose);
		cmi.setId(1);
		menuItems1.add(cmi);
		
		CustomMenuItem cmi1=new CustomMenuItem();
	    cmi1.setCaption(null);
	    cmi1.setImageResourceId(R.drawable.setting);
	    cmi1.setId(2);
	    menuItems1.add(cmi1);
	    
	    CustomMenuItem cmi2=new CustomMenuItem();
	    cmi2.setCaption(null);
	    cmi2.setImageResourceId(R.drawable.popupsearch);
	    cmi2.setId(3);
	    menuItems1.add(cmi2);
	    
	    CustomMenuItem cmi3=new CustomMenuItem();
	    cmi3.setCaption(null);
	    cmi3.setImageResourceId(R.drawable.popuphome);
	    cmi3.setId(4);
	    menuItems1.add(cmi3);
	    
		// Items are set only while the menu is hidden, and any exception from setMenuItems is
		// shown in an alert dialog.
		if (!cMenu.isShowing()) {
			try {
				cMenu.setMenuItems(menuItems1);
				
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
	@Override
	protected void onPause() {
		super.onPause();	    
	}
	@Override
	protected void onRestart() {
		if (cMenu.isShowing()) {
			cMenu.hide();
		}
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen){
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		font=Setting.getFont(this);
		fontSize=Setting.getFontSize(this);
		// Rebinding cc here applies the new font and size at once; onResume then runs getData and
		// queries the data again.
		showEvents(cc,1);
		super.onRestart();
	}
	@Override
	protected void onResume() {
		if (cMenu.isShowing()) {
			cMenu.hide();
		}
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen){
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		font=Setting.getFont(this);
		fontSize=Setting.getFontSize(this);
		getData();
		super.onResume();
	}
	@Override
	protected void onRestoreInstanceState(Bundle state) {
	    super.onRestoreInstanceState(state);	    
	}
	
	
	@Override
	public void onBackPressed() {
		if (cMenu.isShowing()) {
			cMenu.hide();			
		}
		else{	
			// top 0 means the root list of this activity is showing, so back finishes the
			// activity.
			if(ss.getTop()==0){
				if(ss.getListPositionTop()>0)
					listPosition=ss.popListPosition();				
				super.onBackPressed();
			}
			else{				
				if(ss.getListPositionTop()>0)
					listPosition=ss.popListPosition();
				// popID must run before popState, because popID decrements top and popState reads
				// states[top]. For example, after one push top is 1: popID returns ids[0] and sets
				// top to 0, then popState returns states[0].
				ids=ss.popID();
				getListView().onRestoreInstanceState(ss.popState());
				try{
					getData();
				}finally{
					db.close();
				}
				
			}
		}
	}
	
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        listPosition=position;
        // The clicked position is pushed so it can be restored when the user returns to this list.
        ss.pushListPosition(listPosition);
        cursor.moveToPosition(position);
        int rowId=cursor.getInt(0);
        // A child count of 0 marks a leaf, which opens in Leaf instead of showing a sublist.
        if(cursor.getInt(4)==0){
	        String comment=cursor.getString(2);
	        String number=cursor.getString(5);
			Bundle extra = new Bundle();
			extra.putString("comment", comment);
			extra.putString("number",number);
			Intent i=new Intent(this,Leaf.class);
			i.putExtras(extra);
			startActivityForResult(i,1234);
        }
        else{
        	// The current scroll state and parent id are pushed before ids changes, so back can
        	// restore this list.
        	ss.pushState(getListView().onSaveInstanceState(),ids);
        	ids=Integer.valueOf(rowId).toString();
        	try{
        		getData();
        	}finally{
        		db.close();
        	}
        	
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1234){
			// On return from Leaf, this pops the position pushed in onListItemClick.
			listPosition=ss.popListPosition();
		}
	}
	
	/**
	 * Opens the database and runs the query chosen by whether ids or statement is set. It binds
	 * the result through showEvents and closes the previous cursor once a different one replaces
	 * it.
	 */
	private void getData (){
		SQLiteDatabase db2 = null;	    
		// The cursor shown until now is closed once a new list replaces it.
		Cursor old=cursor;
	    try{
	    	db.openDataBase();
	    }catch(SQLException e){	    	
			Log.e("getData() create DB3", e.toString());	    	
	    }
	    db2 = db.getReadableDatabase();	 
		// ids is joined into the SQL as a number; where1 finds the row itself and where2 finds its
		// children.
		String where1="_id="+ids;
		String where2="parentID="+ids;
		String where3="childCount=0 AND comment LIKE ?";
		// the search text is bound as an argument, not pasted into the SQL
		String[] where3Args={"% "+statement+"%"};
		if(ids==null && statement!=null){
			try{
			cursor = db2.query("WebSite_CategoryDB", FROM1,where3,where3Args,null,null,null);
			} catch (SQLException e) {
				Log.e("Error in getData()", e.toString());
		    	}
			cc=cursor;
			cc.moveToFirst();
			showEvents(cc,1);
			if(old!=null && old!=cc) old.close();
		}
		if((ids!=null) && (statement==null)){
			try{
			cursor = db2.query("WebSite_CategoryDB", FROM1,where1,null,null,null,null);
			} catch (SQLException e) {
				Log.e("Error in getData()", e.toString());
		    	}
			cc=cursor;
			cc.moveToFirst();
			// If the id row has no children, nothing is bound and cursor stays on that single row.
			if(cc.getInt(4)!=0){
				try{
				cursor = db2.query("WebSite_CategoryDB", FROM1,where2,null,null,null,null);
				} catch (SQLException e) {
					Log.e("Error in getData()", e.toString());
			    	}
				// The id lookup is done with once the children are queried.
				if(cursor!=cc) cc.close();
				cc=cursor;				
				showEvents(cc,1);
				if(old!=null && old!=cc) old.close();
			}
		}
		db2.close();
		db.close();
	}
	
	

	/**
	 * With x 1 the tittle column is shown, otherwise the comment column; every call in this class
	 * passes 1.
	 */
	private void showEvents(Cursor cursor,int x) {
		if(x==1){
			if(cursor!=null){
				 try{				
				 	 MyCursorAdapter adapter=new MyCursorAdapter(this, R.layout.list_item1,cursor,font,fontSize,FROM2,TO1);//changing list layout
				 	 setListAdapter(adapter);
				 }
				 catch(Exception e){
					 Log.e("Error in showData", e.toString());				
				 }
			}
		}
		else{
			try{				
			 	 MyCursorAdapter adapter=new MyCursorAdapter(this, R.layout.list_item1,cursor,font,fontSize,FROM3,TO1);//changing list layout
			 	 setListAdapter(adapter);
			 }
			 catch(Exception e){
				 Log.e("Error in showData", e.toString());				
			 }
		}
		// Scrolls to listPosition so a returning list shows the row the user left from.
		getListView().setSelection(listPosition);
	}
	
	/**
	 * Holds two independent stacks of ten slots each: list positions counted by listPositionTop,
	 * and saved ListView states paired with parent ids counted by top. Callers check getTop or
	 * getListPositionTop before popping, because a pop at 0 would index -1.
	 */
	private class StateStack{
		private Parcelable[] states=new Parcelable[10];
		private int [] listPosition=new int[10];
		private String [] ids=new String[10];
		@SuppressWarnings("unused")
		private int[] position=new int[10];
		private int top=0;
		private int listPositionTop=0;
		public void pushListPosition(int pos)
		{
			if(top<9)
				listPosition[listPositionTop++]=pos;
		}
		public int popListPosition()
		{
			return listPosition[--listPositionTop];
		}
		public int getListPositionTop(){
			return listPositionTop;
		}
		public void pushState(Parcelable s,String id)
		{
			// Pushes past nine entries are dropped and logged rather than stored.
			if(top<9)
			{
			states[top]=s;
			ids[top]=id;
			top=top+1;
			}
			else
				Log.e("Error in push","full stack");
		}
		public String popID()
		{
			return ids[--top];
		}
		public Parcelable popState()
		{
			// top is left unchanged here, so this returns the entry that popID has just uncovered.
			return states[top];
		}
		public int getTop(){
			return top;
		}
	}
	
	
}
