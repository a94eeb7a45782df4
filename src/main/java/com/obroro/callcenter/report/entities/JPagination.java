/*
 * Computes the page metadata once in the constructor from total, page and size, then exposes it
 * read-only. content is stored as passed and never sliced here, so the caller must already hold
 * only the rows of the requested page.
 */
package com.obroro.callcenter.report.entities;

import java.util.List;

/**
 * One page of a report, written as content, firstPage, lastPage, pageNumber, size, totalElements
 * and totalPages. page is zero-based. A size of 0 (or less) means "no paging": content holds every
 * row, and the page is reported as page 0 of 1. With paging, an empty result has 0 pages and is both
 * the first and the last page. firstPage, lastPage and totalPages are derived in the constructor.
 */
public class JPagination<T> {

	private List<T> content;
	private boolean firstPage;
	private boolean lastPage;
	private int pageNumber;
	private int size;
	private int totalElements;
	private int totalPages;

	/**
	 * page and size are boxed so that callers passing Integer and int both fit; a null counts as 0.
	 * For example, total 120 with page 1 and size 50 gives 3 pages, neither first nor last.
	 */
	public JPagination(int total, List<T> content, Integer page, Integer size) {
		this.content = content;
		this.totalElements = total;
		// A null, zero or negative size all become 0, which selects the single-page branch below.
		this.size = size != null && size > 0 ? size : 0;
		if (this.size > 0) {
			// The page is not checked against totalPages: page 5 of 3 pages is kept as is, and
			// lastPage is true because 5 + 1 >= 3.
			this.pageNumber = page != null ? page : 0;
			// Ceiling division: total 101 with size 50 gives (101 + 49) / 50 = 3 pages, and total
			// 0 gives 0 pages.
			this.totalPages = (total + this.size - 1) / this.size;
		} else {
			this.pageNumber = 0;
			this.totalPages = 1;
		}
		// The test uses <= rather than ==, so a negative page number also counts as the first
		// page.
		this.firstPage = this.pageNumber <= 0;
		this.lastPage = this.pageNumber + 1 >= this.totalPages;
	}

	public List<T> getContent() {
		return content;
	}

	public boolean isFirstPage() {
		return firstPage;
	}

	public boolean isLastPage() {
		return lastPage;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getSize() {
		return size;
	}

	public int getTotalElements() {
		return totalElements;
	}

	public int getTotalPages() {
		return totalPages;
	}

	@Override
	public String toString() {
		return "JPagination{" +
				"content=" + content +
				", firstPage=" + firstPage +
				", lastPage=" + lastPage +
				", pageNumber=" + pageNumber +
				", size=" + size +
				", totalElements=" + totalElements +
				", totalPages=" + totalPages +
				'}';
	}
}
