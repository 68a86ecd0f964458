// Stand-in for the game's simple signals between client and server.
package net.minecraft;

public enum EnumSignal {
    achievement_unlocked, increment_stat_for_this_world_only, crafting_completed, sleeping, fully_awake,
    send_nearby_chunk_report, terraform, save_world_maps, runegate_execute, runegate_finished, curse_effect_learned,
    transfered_to_world, change_world_time, slot_locked, unlock_slots, drop_one_item, stopped_using_item,
    digging_block_start, digging_block_cancel, digging_block_complete, update_minecart_fuel,
    confirm_or_cancel_item_in_use, left_click_entity, put_out_fire, mh, block_hit_sound, tag_entity, respawn_screen,
    vision_dimming_to_server, entity_stats_dump, delete_selection, teleport_away
}
