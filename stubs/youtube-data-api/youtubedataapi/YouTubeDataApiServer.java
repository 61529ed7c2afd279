/*
 * Stand-in for the YouTube Data API v3 server, which can't be reached here: an HTTP server on
 * 127.0.0.1 that answers the three endpoints the app calls (playlistItems, playlists, search),
 * computing every answer from a channel data file (channel.txt beside this folder shows the
 * format), and serves one placeholder picture for every thumbnail url it hands out.
 */
package youtubedataapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class YouTubeDataApiServer {

    record Video(String id, String publishedAt, String title, String description) {
    }

    record Playlist(String id, String title, List<String> videoIds) {
    }

    /** An error answer, with the body that the real API gives. */
    static class ApiError extends RuntimeException {
        final int code;
        final String reason;

        ApiError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Video> videos = new HashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private String channelId;
    private String uploadsId;
    private final HttpServer server;
    private final byte[] thumbnail;

    private YouTubeDataApiServer(Path channelFile) throws IOException {
        for (String line : Files.readAllLines(channelFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] field = line.split(" \\| ", -1);
            switch (field[0].trim()) {
                case "channel":
                    channelId = field[1];
                    uploadsId = field[2].trim();
                    playlists.put(uploadsId, new Playlist(uploadsId, "Uploads", new ArrayList<>()));
                    break;
                case "video":
                    videos.put(field[1], new Video(field[1], field[2], field[3], field[4]));
                    break;
                case "playlist":
                    playlists.put(field[1], new Playlist(field[1], field[2], Arrays.asList(field[3].trim().split("\\s+"))));
                    break;
                default:
                    throw new IOException("Unknown record in " + channelFile + ": " + line);
            }
        }
        // The uploads playlist, named on the channel line, holds every video of the channel.
        playlists.get(uploadsId).videoIds().addAll(videos.keySet());

        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(96, 125, 139));
        graphics.fillRect(0, 0, 320, 180);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        thumbnail = png.toByteArray();

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1 that answers from the given channel file. */
    public static YouTubeDataApiServer start(Path channelFile) throws IOException {
        YouTubeDataApiServer apiServer = new YouTubeDataApiServer(channelFile);
        apiServer.server.start();
        return apiServer;
    }

    /** The base URL that stands for https://www.googleapis.com/youtube/v3/. */
    public String baseUrl() {
        return root() + "youtube/v3/";
    }

    public void stop() {
        server.stop(0);
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        int status = 200;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            // Every thumbnail URL, whatever size it names, gets the same 320 by 180 picture.
            if (path.startsWith("/thumbnails/")) {
                body = thumbnail;
                type = "image/png";
            } else {
                Object answer;
                switch (path) {
                    case "/youtube/v3/playlistItems":
                        answer = playlistItems(query);
                        break;
                    case "/youtube/v3/playlists":
                        answer = playlists(query);
                        break;
                    case "/youtube/v3/search":
                        answer = search(query);
                        break;
                    default:
                        throw new ApiError(404, "notFound", "Not Found");
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.code;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", e.code);
            error.put("message", e.getMessage());
            error.put("errors", List.of(Map.of("message", e.getMessage(), "domain", "youtube.api", "reason", e.reason)));
            body = gson.toJson(Map.of("error", error)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void require(Map<String, String> query, String... names) {
        for (String name : names) {
            if (query.getOrDefault(name, "").isEmpty()) {
                throw new ApiError(400, "required", "Required parameter: " + name);
            }
        }
    }

    private Map<String, Object> playlistItems(Map<String, String> query) {
        // The key and part values are only checked to be non-empty. Every answer carries snippet,
        // plus contentDetails for playlists, whatever part names, whereas the real API checks the
        // key and returns only the parts asked for.
        require(query, "key", "part", "playlistId");
        Playlist playlist = playlists.get(query.get("playlistId"));
        if (playlist == null) {
            throw new ApiError(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        }
        List<Object> items = new ArrayList<>();
        // Items come newest first by publish time, whereas the real API lists playlist items by
        // their position in the playlist.
        for (Video video : newestFirst(playlist.videoIds().stream().map(videos::get).collect(Collectors.toList()))) {
            Map<String, Object> snippet = snippet(video);
            snippet.put("playlistId", playlist.id());
            snippet.put("resourceId", Map.of("kind", "youtube#video", "videoId", video.id()));
            items.add(Map.of("kind", "youtube#playlistItem", "id", playlist.id() + "." + video.id(), "snippet", snippet));
        }
        return page("youtube#playlistItemListResponse", items, query);
    }

    private Map<String, Object> playlists(Map<String, String> query) {
        require(query, "key", "part", "channelId");
        List<Object> items = new ArrayList<>();
        // Only the file's one channel has playlists; any other channelId gets an empty page rather
        // than that channel's playlists.
        if (query.get("channelId").equals(channelId)) {
            for (Playlist playlist : playlists.values()) {
                if (playlist.id().equals(uploadsId)) {
                    continue;
                }
                Map<String, Object> snippet = new LinkedHashMap<>();
                snippet.put("channelId", channelId);
                snippet.put("title", playlist.title());
                snippet.put("thumbnails", thumbnails(playlist.id()));
                items.add(Map.of("kind", "youtube#playlist", "id", playlist.id(), "snippet", snippet,
                        "contentDetails", Map.of("itemCount", playlist.videoIds().size())));
            }
        }
        return page("youtube#playlistListResponse", items, query);
    }

    private Map<String, Object> search(Map<String, String> query) {
        require(query, "key", "part", "channelId");
        List<String> words = Arrays.stream(query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+"))
                .filter(word -> !word.isEmpty()).collect(Collectors.toList());
        List<Object> items = new ArrayList<>();
        if (query.get("channelId").equals(channelId)) {
            // A match needs every query word inside the title plus description, ignoring case, and
            // matches come newest first. The real search ranks by relevance unless an order is
            // asked for.
            for (Video video : newestFirst(new ArrayList<>(videos.values()))) {
                String text = (video.title() + " " + video.description()).toLowerCase(Locale.ROOT);
                if (words.stream().allMatch(text::contains)) {
                    items.add(Map.of("kind", "youtube#searchResult", "id", Map.of("kind", "youtube#video", "videoId", video.id()),
                            "snippet", snippet(video)));
                }
            }
        }
        return page("youtube#searchListResponse", items, query);
    }

    private static List<Video> newestFirst(List<Video> list) {
        list.sort(Comparator.comparing(Video::publishedAt).reversed());
        return list;
    }

    private Map<String, Object> snippet(Video video) {
        Map<String, Object> snippet = new LinkedHashMap<>();
        snippet.put("publishedAt", video.publishedAt());
        snippet.put("channelId", channelId);
        snippet.put("title", video.title());
        snippet.put("description", video.description());
        snippet.put("thumbnails", thumbnails(video.id()));
        return snippet;
    }

    private Map<String, Object> thumbnails(String id) {
        Map<String, Object> thumbnails = new LinkedHashMap<>();
        thumbnails.put("default", Map.of("url", root() + "thumbnails/" + id + "/default.png", "width", 120, "height", 90));
        thumbnails.put("medium", Map.of("url", root() + "thumbnails/" + id + "/mqdefault.png", "width", 320, "height", 180));
        thumbnails.put("high", Map.of("url", root() + "thumbnails/" + id + "/hqdefault.png", "width", 480, "height", 360));
        return thumbnails;
    }

    /** One page of maxResults items (5 unless asked, 50 at most) from the offset that pageToken names. */
    private static Map<String, Object> page(String kind, List<Object> items, Map<String, String> query) {
        int offset;
        int maxResults;
        try {
            // Page tokens here are PAGE followed by the item offset, so PAGE5 starts at the sixth
            // item; the real API's tokens are opaque.
            offset = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken").substring(4)) : 0;
            maxResults = Math.min(50, Math.max(0, Integer.parseInt(query.getOrDefault("maxResults", "5"))));
        } catch (RuntimeException e) {
            throw new ApiError(400, "invalidParameter", "Invalid pageToken or maxResults");
        }
        if (offset < 0 || offset > items.size()) {
            throw new ApiError(400, "invalidPageToken", "The request specifies an invalid page token.");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("kind", kind);
        int end = Math.min(items.size(), offset + maxResults);
        if (end < items.size()) {
            answer.put("nextPageToken", "PAGE" + end);
        }
        answer.put("pageInfo", Map.of("totalResults", items.size(), "resultsPerPage", maxResults));
        answer.put("items", items.subList(offset, end));
        return answer;
    }
}
