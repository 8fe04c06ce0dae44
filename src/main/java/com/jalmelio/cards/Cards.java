/*
 * Bukkit plugin entry point: helpers are built with the plugin instance at construction, then
 * enabling registers listeners and the card command, writes the default config, prepares the
 * database and passes already-online players to it; disabling delegates shutdown to the database
 * helper.
 */
package com.jalmelio.cards;

import com.jalmelio.cards.commands.CardCommand;
import com.jalmelio.cards.events.EventListener;
import com.jalmelio.cards.player.PlayerManager;
import com.jalmelio.cards.utils.Card;
import com.jalmelio.cards.utils.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Cards extends JavaPlugin {

    /**
     * Field initializers run when the plugin object is constructed, before onEnable, so these
     * constructors run before config or database setup.
     */
    public final MySQLManager mm = new MySQLManager(this);
    public final PlayerManager manager = new PlayerManager(this);
    public final MessageUtil mu = new MessageUtil(this);
    public final EventListener listener = new EventListener(this);
    public final Card card = new Card(this);

    @Override
    public void onDisable() {
        mm.onDisable();
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(manager, this);
        getServer().getPluginManager().registerEvents(listener, this);
        loadCommands();
        saveDefaultConfig();
        // Runs after saveDefaultConfig, so the default config file exists on disk by then.
        mm.initDatabase();
        // Players who joined before the listeners were registered never fired a join event here,
        // so they are handled directly.
        for (Player pl : Bukkit.getOnlinePlayers()) {
            mm.createRoleplayPlayer(pl);
        }
    }

    private void loadCommands() {
        // getCommand returns null unless "card" is declared in plugin.yml.
        getCommand("card").setExecutor(new CardCommand(this));
    }
}
