package com.example.andy.ui.customviews;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when scrolling comes within VISIBLE_THRESHOLD items of the end of what is
 * loaded. After asking it waits until the item count has grown before it asks again, so no page
 * is asked for twice; a page that adds nothing ends the asking.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
	private static final int VISIBLE_THRESHOLD = 5;

	private final GridLayoutManager layoutManager;
	// Item count when the last request was answered. While loading, the listener waits for more.
	private int previousTotal = 0;
	private boolean loading = true;
	private int currentPage = 1;

	public EndlessRecyclerOnScrollListener(GridLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		int visibleItemCount = recyclerView.getChildCount();
		int totalItemCount = layoutManager.getItemCount();
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

		if (loading && totalItemCount > previousTotal) {
			loading = false;
			previousTotal = totalItemCount;
		}

		if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
			currentPage++;
			loading = true;
			onLoadMore(currentPage);
		}
	}

	/**
	 * The first call asks for page 2: page 1 is what the list holds when scrolling starts.
	 */
	public abstract void onLoadMore(int currentPage);
}
