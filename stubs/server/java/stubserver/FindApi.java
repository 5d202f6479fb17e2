// Part of the backend stand-in (stubs/server): the Find tab's news.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths called by com.aldenia.find (FindFragment, NewsDetailActivity). News is public: no login
 * is needed. Items come from seed.json section "news"; each reply item has the fields that
 * find.bean.NewsBean reads: title, content (HTML), cover_url, order_date (ms), plus id.
 */
final class FindApi {

    /** A news item, as in seed.json section "news". */
    static final class News {
        int id;
        String title;
        String content;
        String cover_url;
        long order_date;
        /** 1: also on the Find tab's recommended list. */
        int is_recommend;

        Map<String, Object> data() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("title", title);
            m.put("content", content);
            m.put("cover_url", cover_url);
            m.put("order_date", order_date);
            return m;
        }
    }

    static void register(Router r) {
        r.on("news/getRecommendNewsList", q -> Reply.ok(news(q, true)));
        r.on("news/getNewsList", q -> Reply.ok(news(q, false)));
    }

    /** The news, newest first; only the recommended ones if recommendedOnly. */
    static List<Map<String, Object>> news(Req q, boolean recommendedOnly) {
        List<News> all = new ArrayList<>(q.store.list("news", News.class));
        all.sort(Comparator.comparingLong((News n) -> n.order_date).reversed());
        List<Map<String, Object>> result = new ArrayList<>();
        for (News n : all) if (!recommendedOnly || n.is_recommend == 1) result.add(n.data());
        return result;
    }
}
