/*
 * Receives the keyword picked by a list tap, so the host can run that search.
 */
package com.mitavio.nvwa.searchInterface;

public interface ToSeachListener {

    void onToSearch(String keywords);
}
