// Stand-in of Alfresco for local runs and tests: the nodes API (node metadata, children with paging and
// relativePath, multipart upload with relativePath folders and autoRename, content). It checks the BASIC
// credentials against alfresco/repository.properties, starts from the folders listed there and keeps in
// memory what it receives (a single node's answer carries its aspectNames and properties, as Alfresco's does).
package stub.alfresco;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.jboss.resteasy.plugins.providers.multipart.InputPart;
import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataInput;

@Path("/nodes")
@Produces(MediaType.APPLICATION_JSON)
public class AlfrescoStubResource {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);
    /** Multipart fields that are not node properties. */
    private static final Set<String> FIELDS = Set.of("name", "nodeType", "relativePath", "autoRename", "aspectNames", "filedata");
    private static final Properties REPOSITORY = load();
    private static final Map<String, Node> NODES = seed();

    record Node(String id, String parentId, String name, String nodeType, String mimeType, byte[] content,
                List<String> aspectNames, Map<String, String> properties, Instant createdAt, String user) {
        boolean folder() {
            return content == null;
        }
    }

    @GET
    @Path("{nodeId}")
    public Response getNode(@HeaderParam("Authorization") String authorization, @PathParam("nodeId") String nodeId,
            @QueryParam("include") String include) {
        if (user(authorization) == null) {
            return error(401, "Authentication failed");
        }
        // Node ids are looked up only in the in-memory map. Alfresco's aliases such as -root-,
        // -my- and -shared- resolve here only if repository.properties seeds folders under those
        // keys, whereas Alfresco resolves them itself.
        Node node = node(nodeId);
        return node == null ? notFound(nodeId) : Response.ok(wrap(entry(node, true, include))).build();
    }

    @GET
    @Path("{nodeId}/children")
    public Response listChildren(@HeaderParam("Authorization") String authorization, @PathParam("nodeId") String nodeId,
            @QueryParam("relativePath") String relativePath, @QueryParam("include") String include,
            @QueryParam("skipCount") @DefaultValue("0") int skipCount, @QueryParam("maxItems") @DefaultValue("100") int maxItems) {
        if (user(authorization) == null) {
            return error(401, "Authentication failed");
        }
        if (skipCount < 0 || maxItems < 1) {
            return error(400, "Invalid paging parameter skipCount or maxItems");
        }
        Node parent = resolve(node(nodeId), relativePath);
        if (parent == null) {
            return notFound(relativePath == null ? nodeId : nodeId + "/" + relativePath);
        }
        List<Node> children = children(parent.id()).stream()
                .sorted(Comparator.comparing((Node n) -> !n.folder()).thenComparing(Node::name)).toList();
        List<Node> page = children.subList(Math.min(skipCount, children.size()), Math.min(skipCount + maxItems, children.size()));
        ObjectNode list = MAPPER.createObjectNode();
        ObjectNode listBody = list.putObject("list");
        listBody.putObject("pagination").put("count", page.size()).put("hasMoreItems", skipCount + page.size() < children.size())
                .put("totalItems", children.size()).put("skipCount", skipCount).put("maxItems", maxItems);
        page.forEach(child -> listBody.withArray("entries").add(wrap(entry(child, false, include))));
        if (page.isEmpty()) {
            listBody.putArray("entries");
        }
        return Response.ok(list).build();
    }

    /**
     * Only multipart uploads are handled on this URL. Alfresco also takes a JSON body here, for
     * instance to create a folder, and this stub does not consume one.
     */
    @POST
    @Path("{nodeId}/children")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Response createChild(@HeaderParam("Authorization") String authorization, @PathParam("nodeId") String nodeId,
            MultipartFormDataInput input) throws IOException {
        String user = user(authorization);
        if (user == null) {
            return error(401, "Authentication failed");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        InputPart file = null;
        for (Map.Entry<String, List<InputPart>> field : input.getFormDataMap().entrySet()) {
            InputPart part = field.getValue().get(field.getValue().size() - 1);
            if ("filedata".equals(field.getKey())) {
                file = part;
            } else {
                try (InputStream body = part.getBody(InputStream.class, null)) {
                    fields.put(field.getKey(), new String(body.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        if (file == null) {
            return error(400, "Required parameter filedata is missing");
        }
        byte[] content;
        try (InputStream body = file.getBody(InputStream.class, null)) {
            content = body.readAllBytes();
        }
        String name = fields.getOrDefault("name", file.getFileName());
        if (name == null || name.isBlank()) {
            return error(400, "Required parameter name is missing");
        }
        synchronized (NODES) {
            Node parent = node(nodeId);
            if (parent == null || !parent.folder()) {
                return parent == null ? notFound(nodeId) : error(400, "Parent node " + nodeId + " is not a folder");
            }
            parent = folders(parent, fields.get("relativePath"), user);
            if (parent == null) {
                return error(409, "A file is in the way of relativePath " + fields.get("relativePath"));
            }
            String free = freeName(parent.id(), name);
            if (!free.equals(name) && !"true".equalsIgnoreCase(fields.get("autoRename"))) {
                return error(409, "Duplicate child name not allowed: " + name);
            }
            Map<String, String> properties = new LinkedHashMap<>();
            // Form fields that are not in FIELDS and hold no colon, such as overwrite or
            // majorVersion, are dropped here, whereas Alfresco acts on them. An upload over an
            // existing name therefore never overwrites: it gets 409, or a new name when autoRename
            // is true.
            fields.forEach((key, value) -> {
                if (!FIELDS.contains(key) && key.contains(":")) {
                    properties.put(key, value);
                }
            });
            List<String> aspects = fields.get("aspectNames") == null ? List.of()
                    : Arrays.stream(fields.get("aspectNames").split(",")).map(String::trim).filter(a -> !a.isEmpty()).toList();
            Node node = new Node(UUID.randomUUID().toString(), parent.id(), free, fields.getOrDefault("nodeType", "cm:content"),
                    mimeType(file.getMediaType(), free), content, aspects, properties, Instant.now(), user);
            NODES.put(node.id(), node);
            return Response.status(201).entity(wrap(entry(node, true, null))).build();
        }
    }

    @GET
    @Path("{nodeId}/content")
    @Produces(MediaType.WILDCARD)
    public Response content(@HeaderParam("Authorization") String authorization, @PathParam("nodeId") String nodeId,
            @QueryParam("attachment") @DefaultValue("true") boolean attachment) {
        if (user(authorization) == null) {
            return error(401, "Authentication failed");
        }
        Node node = node(nodeId);
        if (node == null || node.folder()) {
            return node == null ? notFound(nodeId) : error(400, "Node " + nodeId + " has no content");
        }
        return Response.ok(node.content(), node.mimeType())
                .header("Content-Disposition", (attachment ? "attachment" : "inline") + "; filename=\"" + node.name() + "\"").build();
    }

    /** The user whose BASIC credentials match the repository's users, or null. */
    private static String user(String authorization) {
        // Only a BASIC user and password are accepted here, while Alfresco also accepts an
        // authentication ticket.
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        return credentials.length == 2 && credentials[1].equals(REPOSITORY.getProperty("user." + credentials[0])) ? credentials[0] : null;
    }

    private static Node node(String nodeId) {
        synchronized (NODES) {
            return NODES.get(nodeId);
        }
    }

    private static List<Node> children(String parentId) {
        synchronized (NODES) {
            return NODES.values().stream().filter(n -> parentId.equals(n.parentId())).toList();
        }
    }

    private static Node child(String parentId, String name) {
        return children(parentId).stream().filter(n -> n.name().equals(name)).findFirst().orElse(null);
    }

    /** The folder at the relative path below the node, or null when a segment is missing. */
    private static Node resolve(Node node, String relativePath) {
        for (String segment : segments(relativePath)) {
            node = node == null ? null : child(node.id(), segment);
        }
        return node == null || !node.folder() ? null : node;
    }

    /** The folder at the relative path below the node, creating the missing ones; null when a file is in the way. */
    private static Node folders(Node node, String relativePath, String user) {
        for (String segment : segments(relativePath)) {
            Node next = child(node.id(), segment);
            if (next == null) {
                next = new Node(UUID.randomUUID().toString(), node.id(), segment, "cm:folder", null, null, List.of(), Map.of(), Instant.now(), user);
                NODES.put(next.id(), next);
            } else if (!next.folder()) {
                return null;
            }
            node = next;
        }
        return node;
    }

    private static List<String> segments(String relativePath) {
        return relativePath == null ? List.of() : Arrays.stream(relativePath.split("/")).filter(s -> !s.isBlank()).toList();
    }

    /** The name itself when free in the folder, else name-1.ext, name-2.ext, ... */
    private static String freeName(String parentId, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int i = 1; child(parentId, candidate) != null; i++) {
            candidate = base + "-" + i + extension;
        }
        return candidate;
    }

    private static String mimeType(MediaType sent, String name) {
        if (sent != null && !sent.isWildcardType() && !MediaType.APPLICATION_OCTET_STREAM_TYPE.isCompatible(sent)) {
            return sent.getType() + "/" + sent.getSubtype();
        }
        String guessed = URLConnection.guessContentTypeFromName(name);
        return guessed == null ? MediaType.APPLICATION_OCTET_STREAM : guessed;
    }

    private static ObjectNode entry(Node node, boolean full, String include) {
        ObjectNode entry = MAPPER.createObjectNode().put("id", node.id()).put("name", node.name()).put("nodeType", node.nodeType())
                .put("isFolder", node.folder()).put("isFile", !node.folder())
                .put("createdAt", DATE.format(node.createdAt())).put("modifiedAt", DATE.format(node.createdAt()))
                .put("parentId", node.parentId());
        // displayName repeats the user id here, where Alfresco gives the user's display name.
        // modifiedAt and modifiedByUser repeat the creation values.
        entry.putObject("createdByUser").put("id", node.user()).put("displayName", node.user());
        entry.putObject("modifiedByUser").put("id", node.user()).put("displayName", node.user());
        if (!node.folder()) {
            // encoding is always UTF-8 here, whatever the uploaded bytes, while Alfresco reports
            // the encoding it stored for the content.
            entry.putObject("content").put("mimeType", node.mimeType()).put("sizeInBytes", node.content().length).put("encoding", "UTF-8");
        }
        // Of the include values only aspectNames, properties and path are honoured. Others that
        // Alfresco supports, such as allowableOperations, isLocked or permissions, are ignored.
        List<String> included = include == null ? List.of() : Arrays.asList(include.split(","));
        if (full || included.contains("aspectNames")) {
            node.aspectNames().forEach(entry.putArray("aspectNames")::add);
        }
        if (full || included.contains("properties")) {
            node.properties().forEach(entry.putObject("properties")::put);
        }
        if (included.contains("path")) {
            List<String> names = new ArrayList<>();
            for (Node up = node(node.parentId() == null ? "" : node.parentId()); up != null; up = up.parentId() == null ? null : node(up.parentId())) {
                names.add(0, up.name());
            }
            // The path carries only name and isComplete, while Alfresco's path also lists its
            // elements with their ids.
            entry.putObject("path").put("name", "/" + String.join("/", names)).put("isComplete", true);
        }
        return entry;
    }

    private static ObjectNode wrap(ObjectNode entry) {
        ObjectNode wrapper = MAPPER.createObjectNode();
        wrapper.set("entry", entry);
        return wrapper;
    }

    private static Response notFound(String what) {
        return error(404, "The entity with id: " + what + " was not found");
    }

    private static Response error(int status, String summary) {
        ObjectNode body = MAPPER.createObjectNode();
        // Error bodies hold only errorKey, statusCode and briefSummary, where Alfresco's also
        // carry fields such as stackTrace, descriptionURL and logId.
        body.putObject("error").put("errorKey", status == 404 ? "framework.exception.EntityNotFound" : "framework.exception.ApiDefault")
                .put("statusCode", status).put("briefSummary", summary);
        return Response.status(status).type(MediaType.APPLICATION_JSON).entity(body).build();
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = AlfrescoStubResource.class.getResourceAsStream("/alfresco/repository.properties")) {
            properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("alfresco/repository.properties unreadable", e);
        }
        return properties;
    }

    private static Map<String, Node> seed() {
        Map<String, Node> nodes = new LinkedHashMap<>();
        REPOSITORY.stringPropertyNames().stream().filter(key -> key.startsWith("folder.")).sorted().forEach(key -> {
            String value = REPOSITORY.getProperty(key);
            int slash = value.indexOf('/');
            String parent = slash <= 0 ? null : value.substring(0, slash);
            nodes.put(key.substring(7), new Node(key.substring(7), parent, value.substring(slash + 1), "cm:folder", null, null,
                    List.of(), Map.of(), Instant.now(), "System"));
        });
        return nodes;
    }
}
