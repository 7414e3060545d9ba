// Stand-ins for a Paper/Spigot server (README) and, through Proxy, for the LuckPerms plugin.
package standin;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.*;
import java.util.*;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.cacheddata.*;
import net.luckperms.api.model.user.*;
import net.luckperms.api.node.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<UUID, User> luckPermsUsers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public StandInServer(File root, ClassLoader loader, boolean withLuckPerms) throws Exception {
        Bukkit.players = new HashMap<>();
        Bukkit.pluginManager = new PluginManager();
        Bukkit.servicesManager = new ServicesManager();
        if (withLuckPerms)
            Bukkit.servicesManager.register(LuckPerms.class, proxy(LuckPerms.class, Map.of("getUserManager", proxy(UserManager.class, Map.of()))));
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new PluginCommand()));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    private <T> T proxy(Class<T> type, Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().equals("getUser") ? luckPermsUsers.get(args[0]) : answers.get(method.getName())));
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        String name = words[words.length > 1 ? 1 : 0];
        Player player = Bukkit.getPlayer(name);
        switch (words[0]) {
            case "join" -> Bukkit.players.computeIfAbsent(name, key -> (Player) Bukkit.getOfflinePlayer(name))
                    .setOnline(new InetSocketAddress(words[2], 25565));
            case "quit" -> {
                Bukkit.pluginManager.callEvent(new PlayerQuitEvent(player));
                player.setOnline(null);
            }
            case "give" -> player.getInventory().setItem(Arrays.asList(player.getInventory().getStorageContents()).indexOf(null),
                    new ItemStack(Material.valueOf(words[2])));
            case "tp" -> player.location = new Location(new World(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
            case "op" -> player.op = true;
            case "lp" -> {
                // group.<name> keys are inheritance nodes; the first is the primary group
                List<String> keys = List.of(words[2].split(","));
                List<Node> nodes = keys.stream().map(key -> proxy(Node.class, Map.of("getKey", key,
                        "getType", key.startsWith("group.") ? NodeType.INHERITANCE : NodeType.PERMISSION))).toList();
                String group = keys.stream().filter(key -> key.startsWith("group.")).findFirst().orElse("group.default").substring(6);
                CachedMetaData meta = proxy(CachedMetaData.class, words.length > 3 ? Map.of("getPrefix", words[3]) : Map.of());
                luckPermsUsers.put(Bukkit.getOfflinePlayer(name).getUniqueId(), proxy(User.class, Map.of("getPrimaryGroup", group,
                        "getNodes", nodes, "getCachedData", proxy(CachedDataManager.class, Map.of("getMetaData", meta)))));
            }
            case "click" -> {
                int slot = Integer.parseInt(words[2]);
                InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot, player);
                Bukkit.pluginManager.callEvent(event);
                // An uncancelled click on an item only removes it from the top inventory and
                // prints it, where a real server would move it onto the cursor.
                if (!event.isCancelled() && event.getCurrentItem() != null) {
                    player.sendMessage("takes " + event.getCurrentItem());
                    event.getView().getTopInventory().setItem(slot, null);
                }
            }
            default -> {
                int start = words[0].startsWith("/") ? 0 : 1;
                CommandSender sender = start == 0 ? message -> System.out.println("[console] " + message) : Bukkit.getPlayer(words[0]);
                String label = words[start].substring(1);
                commands.get(label).execute(sender, label, Arrays.copyOfRange(words, start + 1, words.length));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
        System.exit(0);
    }
}
