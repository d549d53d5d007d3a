#!/usr/bin/env python3
"""Placeholder art: writes one small solid-colour PNG per mipmap/drawable the code shows.

The real artwork is not part of the project. Each image here is a 48x48 square of one colour, taken from the
list below; images that come in pairs (selected/unselected, pressed, on/off) get clearly different colours.
Run from the project root:  python3 build-tools/placeholder-art.py   (writes src/main/res/{mipmap,drawable}/*.png)
"""
import os
import struct
import zlib

RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res')
SIZE = 48

# colour of each state
NORMAL, PRESSED, SMALL, POPUP, POPUP_PRESSED = '#9E9E9E', '#C8A064', '#424242', '#BDBDBD', '#8C6A3F'
ON, OFF = '#4CAF50', '#E0E0E0'

# mipmaps the code names directly (R.mipmap.*); back and x (close) are mid tones that show both on the light
# screens and on the dark pop-ups (dialog_bg)
MIPMAPS = {
    'back': '#EC407A', 'back_camera': '#FFFFFF', 'bg': '#5D6D7E', 'delete': '#E53935', 'delete2': '#EF9A9A',
    'demo_camera_error': '#37474F', 'dialog_bg': '#263238', 'doorbell': '#FFB300', 'down': '#616161',
    'full_screen_icon': '#FFFFFF', 'general_2': '#7E57C2', 'hold_to_talk': '#90A4AE', 'hold_to_talk_p': '#1E88E5',
    'icon_notifications': '#616161', 'icon_notifications_new': '#E53935', 'icon_switch': '#455A64',
    'icon_switch_flat': '#B0BEC5', 'jl_x': '#212121', 'light': '#FFD54F', 'plus': '#212121', 'plus2': '#C8A064',
    'plus_minus': '#CFD8DC', 'popup_rectangle': '#FAFAFA', 'small_icon': '#1F2A36', 'turn_off_icon': '#90A4AE',
    'turn_off_icon_p': '#E53935', 'tv_direction': '#CFD8DC', 'x': '#F4511E',
    'scan': '#00897B', 'settings': '#5E35B1',
}
for kind in ('ac', 'blind', 'curtain', 'exhaust_fan', 'floor_heat', 'fresh_air', 'general_switch', 'light', 'shade'):
    MIPMAPS['auto_%s_selected' % kind] = PRESSED
    MIPMAPS['auto_%s_unselected' % kind] = NORMAL

# icons looked up by name (getIdentifier) from the icon enums' keys: "<key>", "<key>_p" (pressed/checked),
# scenes also "<key>_s" (small), lights and controls also "<key>_pop", "<key>_pop_p" (pop-up style)
SCENES = ('acoff arrive arriveatnight bath bright common dinner eco getupatnight holiday leave lightsoff makeup '
          'meeting music night party reading relax_warm settings shower tv welcome').split()
ROOMS = ('bath_guest bath_master cellar collection corridor dining dressing_f dressing_m bed_elder garden generic '
         'gym bed_kids kitchen_chinese kitchen_western living bed_master multimedia pool powder public_area '
         'recreation spa study tea bar').split()
LIGHTS = 'belt ceiling chandelier desk_lamp down floor foot generic motion_sensor spot suspension wall'.split()
CONTROLS = 'air_con close curtains exhaust_fan floor_heat open shades shutters tv fresh_air'.split()
AUTOMATION_DEVICES = 'light fan curtain shade ac floor_heat blind tv fresh_air general_switch'.split()
COMMUNITY_SERVICES = 'taxi food spa laundry cleaning repair store utility_fees'.split()
for k in SCENES:
    MIPMAPS.update({'s_' + k: NORMAL, 's_%s_p' % k: PRESSED, 's_%s_s' % k: SMALL})
for k in ROOMS:
    MIPMAPS.update({'r_' + k: NORMAL, 'r_%s_p' % k: PRESSED})
for prefix, keys in (('l_', LIGHTS), ('c_', CONTROLS)):
    for k in keys:
        MIPMAPS.update({prefix + k: NORMAL, prefix + k + '_p': PRESSED,
                        prefix + k + '_pop': POPUP, prefix + k + '_pop_p': POPUP_PRESSED})
for k in LIGHTS:  # widget.LightButton shows "l_<key>_on" / "l_<key>_off"
    MIPMAPS.update({'l_%s_on' % k: ON, 'l_%s_off' % k: OFF})
for k in AUTOMATION_DEVICES:
    MIPMAPS.update({'ad_' + k: NORMAL, 'ad_%s_p' % k: PRESSED})
for k in COMMUNITY_SERVICES:
    MIPMAPS['cs_' + k] = '#8D6E63'

# home page, rooms, scenes and automations
for k in ('music', 'fresh_air', 'camera'):  # widget.FlatButton2: "flat_<type>", pressed "flat_<type>_p"
    MIPMAPS.update({'flat_' + k: NORMAL, 'flat_%s_p' % k: PRESSED})
for k in ROOMS:  # the room selector's pop-up icons (LabeledIcon POPUP style: "<key>_pop", "<key>_pop_p")
    MIPMAPS.update({'r_%s_pop' % k: POPUP, 'r_%s_pop_p' % k: POPUP_PRESSED})

# drawables (R.drawable.*; the on/off pairs feed the selector XMLs beside them)
DRAWABLES = {
    'new_scene': '#E0E0E0', 'dialog_bg': '#263238', 'plus_minus_up_p': '#B0BEC5', 'plus_minus_down_p': '#78909C',
    'tv_direction_up_p': '#90CAF9', 'tv_direction_down_p': '#64B5F6', 'tv_direction_left_p': '#42A5F5',
    'tv_direction_right_p': '#1E88E5',
    'control_on': ON, 'control_off': OFF, 'fan_on': ON, 'fan_off': OFF,
}
# device control pop-ups: minus (beside mipmap plus), the TV pad's arrows, the music pop-up's keys
MIPMAPS.update({'minus': '#1565C0', 'tv_arrow': '#37474F', 'music_rwd': '#5C6BC0', 'music_pause': '#FFA726',
                'music_fwd': '#26A69A', 'music_mute': '#EF5350', 'music_max': '#66BB6A'})

for tab in ('jl_discover', 'jl_categories', 'jl_bag', 'jl_events', 'jl_me'):
    DRAWABLES[tab + '_on'] = '#212121'
    DRAWABLES[tab + '_off'] = '#BDBDBD'


def png(colour):
    r, g, b = (int(colour[i:i + 2], 16) for i in (1, 3, 5))
    raw = b''.join(b'\x00' + bytes((r, g, b)) * SIZE for _ in range(SIZE))

    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', SIZE, SIZE, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def write(folder, images):
    os.makedirs(os.path.join(RES, folder), exist_ok=True)
    for name, colour in images.items():
        with open(os.path.join(RES, folder, name + '.png'), 'wb') as f:
            f.write(png(colour))


if __name__ == '__main__':
    write('mipmap', MIPMAPS)
    write('drawable', DRAWABLES)
    print('%d mipmaps, %d drawables' % (len(MIPMAPS), len(DRAWABLES)))
