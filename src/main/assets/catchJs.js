javascript:(function () {
    var play = HAS_PLAY_VIDEO;
    document.querySelectorAll('video').forEach(function (v) {
        if (!play) { v.pause(); }
    });
    document.querySelectorAll('a[href*="/video/"]').forEach(function (a) {
        if (a.dataset.catcher) { return; }
        a.dataset.catcher = '1';
        a.addEventListener('contextmenu', function (e) {
            e.preventDefault();
            window.TikTokVideo.sendUrlVideo(a.href);
        });
    });
})()
