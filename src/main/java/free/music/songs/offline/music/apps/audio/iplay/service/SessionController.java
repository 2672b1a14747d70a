package free.music.songs.offline.music.apps.audio.iplay.service;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

/**
 * The media session of PlayService: publishes the current song and the playback state, and hands
 * the transport controls (headset buttons, lock screen, car) back to the service.
 */
public class SessionController {

    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO;

    private final PlayService playService;
    private final MediaSessionCompat mediaSession;

    public SessionController(PlayService playService) {
        this.playService = playService;
        mediaSession = new MediaSessionCompat(playService, "PlayService");
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                SessionController.this.playService.playOrResume();
            }

            @Override
            public void onPause() {
                SessionController.this.playService.pauseOrStop();
            }

            @Override
            public void onSkipToNext() {
                SessionController.this.playService.playNext();
            }

            @Override
            public void onSkipToPrevious() {
                SessionController.this.playService.playPrevious();
            }

            @Override
            public void onStop() {
                SessionController.this.playService.stop();
            }

            @Override
            public void onSeekTo(long pos) {
                SessionController.this.playService.seekTo((int) pos);
            }
        });
        mediaSession.setActive(true);
    }

    public MediaSessionCompat.Token getSessionToken() {
        return mediaSession.getSessionToken();
    }

    public void updateMetadata(Music music, int trackCount) {
        if (music == null) {
            mediaSession.setMetadata(null);
            return;
        }
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getShowTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getArtistName())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getDuration())
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, trackCount)
                .build();
        mediaSession.setMetadata(metadata);
    }

    public void updatePlaybackState() {
        int state;
        if (playService.isPlaying()) {
            state = PlaybackStateCompat.STATE_PLAYING;
        } else if (playService.isPreparing()) {
            state = PlaybackStateCompat.STATE_BUFFERING;
        } else if (playService.isPaused()) {
            state = PlaybackStateCompat.STATE_PAUSED;
        } else {
            state = PlaybackStateCompat.STATE_STOPPED;
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, playService.getProgress(), 1f)
                .build());
    }

    public void release() {
        mediaSession.setActive(false);
        mediaSession.release();
    }
}
