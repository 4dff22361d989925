// The example: starts Guard through a stand-in loader (fabric or neoforge) and plays one player
// through the mod's jobs, printing each action, its answer, and what the player heard and read.
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardConfig;

import launch.FabricLaunch;
import launch.FmlLaunch;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

public class GuardExample {
    private static final BlockPos STONE = new BlockPos(0, 63, 1);
    private static final BlockPos CROP = new BlockPos(1, 64, 1);
    private static final BlockPos FARMLAND = new BlockPos(1, 63, 1);

    private static final Level level = new Level();
    private static final ServerPlayer player = new ServerPlayer(level);
    private static final Entity zombie = new Entity(level);
    private static boolean fabric;

    public static void main(String[] args) throws Exception {
        fabric = !(args.length > 0 && args[0].equals("neoforge"));
        System.out.println("== Guard started on " + (fabric ? "Fabric" : "NeoForge") + " ==");
        if (fabric) FabricLaunch.launch(); else FmlLaunch.launch();

        section("A Diamond Pickaxe with 1 durability left");
        player.setItemInHand(MAIN_HAND, worn(Items.DIAMOND_PICKAXE, 1));
        toolActions().forEach(GuardExample::act);
        section("The same, sneaking");
        player.setShiftKeyDown(true);
        toolActions().forEach(GuardExample::act);
        player.setShiftKeyDown(false);

        section("A healthy Diamond Pickaxe waits in inventory slot 5");
        player.getInventory().setItem(5, new ItemStack(Items.DIAMOND_PICKAXE));
        Map.Entry<String, Supplier<String>> firstAction = toolActions().entrySet().iterator().next();
        act(firstAction.getKey(), firstAction.getValue());
        System.out.println("   main hand: " + left(player.getMainHandItem()) + " left; slot 5: " + left(player.getInventory().getItem(5)) + " left");

        section("Wheat at age 0 (unripe), then at age 7 (ripe)");
        level.setBlockAndUpdate(CROP, Blocks.WHEAT.defaultBlockState());
        act("punch the unripe wheat", GuardExample::punchCrop);
        act("break the unripe wheat", GuardExample::breakCrop);
        player.setShiftKeyDown(true);
        act("break the unripe wheat, sneaking", GuardExample::breakCrop);
        player.setShiftKeyDown(false);
        if (!fabric) {
            player.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND_HOE));
            act("punch the unripe wheat with a healthy Diamond Hoe", GuardExample::punchCrop);
        }
        level.setBlockAndUpdate(CROP, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
        act("punch the ripe wheat", GuardExample::punchCrop);
        act("break the ripe wheat", GuardExample::breakCrop);

        if (!fabric) {
            section("A player falls on farmland");
            act("FarmlandTrampleEvent", GuardExample::trample);
            CropGuardConfig.INSTANCE.preventFarmlandTrample = false;
            CropGuardConfig.save();
            CropGuardConfig.load();
            act("FarmlandTrampleEvent, with preventFarmlandTrample false in config/cropguard.json", GuardExample::trample);
            CropGuardConfig.INSTANCE.preventFarmlandTrample = true;
            CropGuardConfig.INSTANCE.enabled = false;
            CropGuardConfig.save();
            CropGuardConfig.load();
            act("FarmlandTrampleEvent, with enabled false in config/cropguard.json", GuardExample::trample);
            CropGuardConfig.INSTANCE.enabled = true;
            CropGuardConfig.save();
        }

        section("Durability loss, through ItemStack.hurtAndBreak");
        ItemStack pickaxe = worn(Items.DIAMOND_PICKAXE, 3);
        player.setItemInHand(MAIN_HAND, pickaxe);
        act("a Diamond Pickaxe with 3 left takes 5 damage", () -> hurt(pickaxe, EquipmentSlot.MAINHAND));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DIAMOND_HELMET));
        player.setItemSlot(EquipmentSlot.CHEST, worn(Items.DIAMOND_CHESTPLATE, 3));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.DIAMOND_LEGGINGS));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.DIAMOND_BOOTS));
        act("full diamond armor, chestplate with 3 left", () -> "armor " + player.getArmorValue());
        act("the Diamond Chestplate takes 5 damage", () -> hurt(player.getItemBySlot(EquipmentSlot.CHEST), EquipmentSlot.CHEST));
        act("full diamond armor, chestplate at its threshold", () -> "armor " + player.getArmorValue());
        ItemStack elytra = worn(Items.ELYTRA, 3);
        player.setItemSlot(EquipmentSlot.CHEST, elytra);
        player.setFallFlying(true);
        act("an Elytra with 3 left takes 5 damage while gliding", () -> hurt(elytra, EquipmentSlot.CHEST)
                + player.getActiveEffects().stream().map(e -> "; gets " + e.effect().name() + " for " + e.duration() + " ticks").reduce("", String::concat));
        ToolGuardConfig.INSTANCE.preventBreaking = false;
        ToolGuardConfig.save();
        ToolGuardConfig.load();
        ItemStack unguarded = worn(Items.DIAMOND_PICKAXE, 3);
        act("with preventBreaking false in config/toolguard.json, a Diamond Pickaxe with 3 left takes 5 damage",
                () -> hurt(unguarded, EquipmentSlot.MAINHAND));
        ToolGuardConfig.INSTANCE.preventBreaking = true;
        ToolGuardConfig.save();
    }

    private static Map<String, Supplier<String>> toolActions() {
        Map<String, Supplier<String>> actions = new LinkedHashMap<>();
        if (fabric) {
            actions.put("mine a block", () -> AttackBlockCallback.EVENT.invoker().interact(player, level, MAIN_HAND, STONE, Direction.UP).name());
            actions.put("right-click", () -> UseItemCallback.EVENT.invoker().interact(player, level, MAIN_HAND).name());
            actions.put("hit a zombie", () -> AttackEntityCallback.EVENT.invoker().interact(player, level, MAIN_HAND, zombie, null).name());
        } else {
            actions.put("LeftClickBlock", () -> post(new PlayerInteractEvent.LeftClickBlock(player, STONE)));
            actions.put("RightClickItem", () -> post(new PlayerInteractEvent.RightClickItem(player, MAIN_HAND)));
            actions.put("RightClickBlock", () -> post(new PlayerInteractEvent.RightClickBlock(player, MAIN_HAND, STONE)));
            actions.put("AttackEntityEvent", () -> post(new AttackEntityEvent(player)));
        }
        return actions;
    }

    private static String punchCrop() {
        return fabric ? AttackBlockCallback.EVENT.invoker().interact(player, level, MAIN_HAND, CROP, Direction.UP).name()
                : post(new PlayerInteractEvent.LeftClickBlock(player, CROP));
    }

    private static String breakCrop() {
        if (fabric) {
            return PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, CROP, level.getBlockState(CROP), null)
                    ? "break goes ahead" : "break refused";
        }
        BreakBlockEvent event = new BreakBlockEvent(level, CROP, level.getBlockState(CROP), player);
        return post(event) + (event.getNotifyClient() ? ", client notified" : "");
    }

    private static String trample() {
        return post(new BlockEvent.FarmlandTrampleEvent(level, FARMLAND, Blocks.FARMLAND.defaultBlockState()));
    }

    private static String post(Event event) {
        return ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled() ? "cancelled" : "not cancelled";
    }

    private static String hurt(ItemStack stack, EquipmentSlot slot) {
        stack.hurtAndBreak(5, player, slot);
        return stack.isEmpty() ? "it breaks" : left(stack) + " left";
    }

    private static ItemStack worn(Item item, int left) {
        ItemStack stack = new ItemStack(item);
        stack.setDamageValue(stack.getMaxDamage() - left);
        return stack;
    }

    private static int left(ItemStack stack) {
        return stack.getMaxDamage() - stack.getDamageValue();
    }

    private static void section(String title) {
        System.out.println();
        System.out.println("-- " + title);
    }

    /** Runs one action and prints its answer, then what the player heard and read meanwhile. */
    private static void act(String action, Supplier<String> run) {
        System.out.println(action + ": " + run.get());
        level.playedSounds.forEach(sound -> System.out.println("   hears " + sound.location()));
        player.actionBar.forEach(message -> System.out.println("   reads on the action bar: " + message.getString()));
        player.chat.forEach(message -> System.out.println("   reads in chat: " + message.getString()));
        level.playedSounds.clear();
        player.actionBar.clear();
        player.chat.clear();
    }
}
