// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WAShortUrlResult extends WAResult<Void> {
    private final String uid;
    private final String characterId;
    private final String info;
    private final String shortUrl;

    public WAShortUrlResult(String uid, String characterId, String info, String shortUrl) {
        super(200, "notice");
        this.uid = uid;
        this.characterId = characterId;
        this.info = info;
        this.shortUrl = shortUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getCharacterId() {
        return characterId;
    }

    public String getInfo() {
        return info;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
