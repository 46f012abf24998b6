// Stand-in of the operators' SFTP servers (Orange, Altitude) for local runs and tests: an Apache MINA SSHD server
// with the SFTP subsystem, on a local port of its own (system property stub.sftp.port), started with the application.
package stub.sftp;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.ejb.Singleton;
import jakarta.ejb.Startup;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * The accounts come from sftp/accounts.properties; each one is confined to its home
 * {@code <server data>/sftp/<account>}, where the files it receives stay. For the local client, the server
 * writes beside the homes its host key under each of its names ({@code known_hosts}) and each account's
 * password ({@code <account>.secret}): the files that the provider's settings name.
 */
@Singleton
@Startup
public class SftpStandIn {

    private SshServer server;

    @PostConstruct
    void start() {
        try {
            serve();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void serve() throws IOException {
        Properties accounts = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/sftp/accounts.properties")) {
            accounts.load(in);
        }
        Path root = Path.of(System.getProperty("jboss.server.data.dir", "."), "sftp");
        int port = Integer.getInteger("stub.sftp.port", 2222);
        VirtualFileSystemFactory files = new VirtualFileSystemFactory();
        for (String name : accounts.stringPropertyNames()) {
            if (name.endsWith(".password")) {
                String account = name.substring(0, name.length() - ".password".length());
                Path home = root.resolve(account);
                for (String folder : accounts.getProperty(account + ".folders", "").split(",")) {
                    Files.createDirectories(home.resolve(folder.strip().replaceFirst("^/+", "")));
                }
                files.setUserHomeDir(account, home);
                Files.writeString(root.resolve(account + ".secret"), accounts.getProperty(name));
            }
        }
        // the host key is kept, so that known_hosts stays valid across restarts
        SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider(root.resolve("host-key.ser"));
        hostKey.setAlgorithm(KeyUtils.EC_ALGORITHM);
        String key = PublicKeyEntry.toString(hostKey.loadKeys(null).getFirst().getPublic());
        Files.writeString(root.resolve("known_hosts"), Stream.of(accounts.getProperty("hosts", "localhost").split(","))
                .map(host -> "[" + host.strip() + "]:" + port + " " + key + "\n").collect(Collectors.joining()), StandardCharsets.UTF_8);

        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(port);
        server.setKeyPairProvider(hostKey);
        server.setPasswordAuthenticator((user, password, session) ->
                accounts.getProperty(user + ".password") != null && accounts.getProperty(user + ".password").equals(password));
        server.setFileSystemFactory(files);
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        server.start();
    }

    @PreDestroy
    void stop() {
        try {
            server.stop(true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
