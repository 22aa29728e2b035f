/*
 * Lists one user's posts in a two-column staggered grid, page by page, and fills the empty and
 * failure panels when there is nothing to show. refresh and a settled downward scroll to the last
 * item build a page URL in loadData and hand it to MyTieziPresenter. The presenter answers through
 * showList or showError, which post a message to the handler; the handler updates the adapter and
 * panels. The isLoading and currentPage fields are shared between the scroll listener and the
 * handler, and the handler expects refresh to have cleared isLoading before a first page arrives.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.myprofile.TieziBean;
import com.fenranex.mup004.adapter4.TieziAdapter;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.presenter.myprofile.MyTieziPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.view.impl.WrapLayoutManger;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

public class TieziFragment extends Fragment implements TieziView
{

    View rootView;
    WrapLayoutManger layoutManager;
    TieziAdapter adapter;
    /**
     * Page count from the most recent showList response; the scroll listener compares it with
     * currentPage to decide whether another page exists.
     */
    int totalPage;
    MyTieziPresenter presenter;
    RelativeLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;
    /**
     * Static so that scrollToTop can reach the list without an instance; it refers to the list of
     * whichever instance ran initViews most recently.
     */
    static RecyclerView recyclerView;
    /**
     * This fragment's own list, used for its view updates.
     */
    RecyclerView ownRecyclerView;
    /**
     * Chooses replace or append in the handler. False means the next result is a first page and
     * replaces the items; true means it is a further page and is appended. refresh clears it, and
     * the handler sets it again after every message.
     */
    boolean isLoading = false;
    /**
     * Page number starting at 1, sent as CurrentPage in the request URL.
     */
    int currentPage = 1;

    /**
     * Message codes come from showList and showError, so all adapter and panel changes happen on
     * the looper this handler was created with.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage( Message msg )
        {
            super.handleMessage( msg );
            try
            {
                // 0: no data, 1: data loaded, 2: load failed
                switch( msg.what )
                {
                    case 0:
                        // An item count of one or less means the list holds nothing beyond the
                        // blank header added in case 1, so the empty panel replaces the list.
                        // Otherwise an empty later page only hides the footer spinner.
                        if( adapter != null && adapter.getItemCount() <= 1 )
                        {
                            emptyLayout.setVisibility( View.VISIBLE );
                            emptyText.setText( "还没有写帖子，快来发布!" );
                            emptyImage.setImageResource( R.drawable.empty_tiezi );
                            ownRecyclerView.setVisibility( View.GONE );
                        } else
                        {
                            adapter.setLoadingVisible( false );
                        }
                        break;
                    case 1:
                        emptyLayout.setVisibility( View.GONE );
                        ownRecyclerView.setVisibility( View.VISIBLE );
                        List< TieziBean > tiezilist = ( List< TieziBean > ) msg.obj;
                        if( isLoading )
                        {
                            isLoading = false;
                            adapter.appendItems( tiezilist );
                        } else
                        {
                            // A fresh first page gets a blank bean at index 0, so 10 posts become
                            // 11 items; this is why both empty checks use a count of one or less.
                            tiezilist.add( 0, new TieziBean( ) );
                            adapter.setItems( tiezilist );
                            isLoading = true;
                        }
                        break;
                    case 2:
                        // A failed further page rolls the counter back, so the next bottom scroll
                        // asks for the same page again. For example, if page 3 fails, currentPage
                        // drops to 2 and the next scroll increments it back to 3.
                        if( isLoading && currentPage > 1 )
                        {
                            currentPage -= 1;
                        }
                        if( adapter != null && adapter.getItemCount() <= 1 )
                        {
                            emptyLayout.setVisibility( View.VISIBLE );
                            emptyImage.setImageResource( R.drawable.load_fail );
                            emptyText.setText( "糟糕！加载失败了" );
                            ownRecyclerView.setVisibility( View.GONE );
                        } else
                        {
                            ToastUtil.makeText( getContext(),"获取数据失败！" );
                            adapter.setLoadingVisible( false );
                        }
                        break;
                }
                // Runs after every case, so the pull-to-refresh indicator in NewMyFragment stops
                // on success, on empty results and on failure.
                NewMyFragment.refreshLayout.setRefreshing( false );
                isLoading = true;
            } catch( Exception e )
            {
                e.printStackTrace();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        // The inflated view is kept across onCreateView calls, so views, the adapter and the
        // presenter are created once per fragment instance.
        if( rootView == null )
        {
            rootView = getActivity().getLayoutInflater().inflate( R.layout.fragment_aboutmy, null, false );
            initViews();
            bindListeners();
        }
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // When NewMyFragment has raised the flag, the adapter is cleared first so stale posts do
        // not show while the first page reloads; the flag is reset so this happens once. Either
        // branch reloads from page 1.
        if( NewMyFragment.refreshTiezi )
        {
            adapter.setItems( null );
            NewMyFragment.refreshTiezi = false;
            refresh();
        } else
        {
            refresh();
        }

    }

    private void initViews()
    {
        emptyLayout = ( RelativeLayout ) rootView.findViewById( R.id.emptyLayout_fragment_my );
        emptyText = ( TextView ) rootView.findViewById( R.id.emptyTv_fragment_my );
        emptyText.setText( "还没有写帖子，快来发布!" );
        emptyImage = ( ImageView ) rootView.findViewById( R.id.emptyIv_fragment_my );
        emptyImage.setImageResource( R.drawable.empty_tiezi );
        recyclerView = ( RecyclerView ) rootView.findViewById( R.id.rv_fragment_my );
        ownRecyclerView = recyclerView;
        recyclerView.getItemAnimator().setChangeDuration( 0 );
        ( ( DefaultItemAnimator ) recyclerView.getItemAnimator() ).setSupportsChangeAnimations( false );
        layoutManager = new WrapLayoutManger( 2, StaggeredGridLayoutManager.VERTICAL );
        recyclerView.setHasFixedSize( true );
        recyclerView.setLayoutManager( layoutManager );
        adapter = new TieziAdapter( getActivity() );
        recyclerView.setAdapter( adapter );
        presenter = new MyTieziPresenter( this );
    }

    private void bindListeners()
    {
        recyclerView.setOnTouchListener( new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View v, MotionEvent event )
            {
                // While isLoading is false, meaning no response has arrived since the last
                // refresh, touches are consumed. Once the handler has set it, touches pass through
                // to the list.
                return isLoading ? false : true;
            }
        } );
        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener()
        {
            boolean scrollingDown = false;

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy )
            {
                super.onScrolled( recyclerView, dx, dy );
                if( dy > 0 )
                {
                    scrollingDown = true;
                } else
                {
                    scrollingDown = false;
                }
            }

            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState )
            {
                super.onScrollStateChanged( recyclerView, newState );
                switch( newState )
                {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Only an idle state reached after a downward scroll (last dy > 0) can
                        // trigger paging.
                        if( !scrollingDown || newState != RecyclerView.SCROLL_STATE_IDLE )
                        {
                            return;
                        }
                        // With two spans, each column reports its own last visible position and
                        // the larger one is used. For example, [7, 8] gives 8, and with 9 items
                        // that equals totalItemCount - 1, so the end has been reached.
                        int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions( new int[ layoutManager.getSpanCount() ] );
                        int lastVisiblePos = findMaxValue( lastVisiblePositions );
                        int totalItemCount = layoutManager.getItemCount();
                        if( lastVisiblePos == ( totalItemCount - 1 ) && scrollingDown )
                        {
                            // Loads the next page only while pages remain; once currentPage
                            // reaches totalPage, a no-more-data toast is shown instead.
                            if( currentPage < totalPage )
                            {
                                isLoading = true;
                                //这里多线程也要手动控制isLoading这个boolean值
                                currentPage++;
                                //设置底部加载动画可见
                                adapter.setLoadingVisible( true );
                                loadData();
                            } else
                            {
                                ToastUtil.makeText( getActivity(),"暂无更多数据！" );
                                adapter.setLoadingVisible( false );
                            }
                        }
                        break;
                }
            }
        } );
    }

    private void loadData()
    {
        String url;
        // When the shown user is the logged-in user, the request asks with IsExp=1 and orders by
        // CreateTime; for anyone else it asks with IsPublish=1. Both request 10 posts per page.
        if( MyApplication.getInstance().getMyUid() != null && MyApplication.getInstance().getMyUid().equals( NewMyFragment.userId ) )
        {
            url = ApiUrls.infosLowerUrl + "?PageSize=10&CurrentPage=" + currentPage + "&IsExp=1&Order=CreateTime&CreatorID=" + MyApplication.getInstance().getMyUid();
        } else
        {
            url = ApiUrls.infosLowerUrl + "?PageSize=10&CurrentPage=" + currentPage + "&IsPublish=1&CreatorID=" + NewMyFragment.userId;
        }
        presenter.loadTiezi( url );
    }

    public void refresh()
    {
        isLoading = false;
        currentPage = 1;
        loadData();
    }

    //找到最大数据
    private int findMaxValue( int[] arr )
    {
        int size = arr.length;
        // Starts at Integer.MIN_VALUE, so an empty array returns that value and the end-of-list
        // check cannot match.
        int maxVal = Integer.MIN_VALUE;
        for( int i = 0; i < size; i++ )
        {
            if( arr[ i ] > maxVal )
            {
                maxVal = arr[ i ];
            }
        }
        return maxVal;
    }

    @Override
    public void showList( Object mList )
    {
        // Expects a map with "TotalPage" (parsed as an int, which throws if it is missing or not
        // numeric) and "datas" (the list of posts).
        Map< String, Object > listMap = ( Map< String, Object > ) mList;
        totalPage = Integer.parseInt( listMap.get( "TotalPage" ).toString() );
        List< TieziBean > tiezilist = ( List< TieziBean > ) listMap.get( "datas" );
        if( tiezilist == null || tiezilist.size() == 0 )
        {
            handler.sendEmptyMessage( 0 );
        } else
        {
            // Non-empty results travel in msg.obj to case 1 of the handler; null or empty results
            // become message 0.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = tiezilist;
            msg.sendToTarget();
        }
    }

    @Override
    public void showError()
    {
        handler.sendEmptyMessage( 2 );
    }

    /**
     * Scrolls the shared static list back to its first item and does nothing if no list has been
     * created yet.
     */
    public static void scrollToTop()
    {
        if( recyclerView != null )
        {
            recyclerView.scrollToPosition( 0 );
        }
    }
}
