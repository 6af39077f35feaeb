// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAAccountResult extends WAResult<Void> {
    private final List<WAAccount> accounts;

    public WAAccountResult(List<WAAccount> accounts) {
        super(200, "accounts");
        this.accounts = accounts;
    }

    public List<WAAccount> getAccounts() {
        return accounts;
    }
}
