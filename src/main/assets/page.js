// What PrivacyActivity fills in once a bundled page has loaded.
function setCompany(name) { var s = document.querySelectorAll('.company'); for (var i = 0; i < s.length; i++) s[i].textContent = name; }
function textModify(name) { var s = document.querySelectorAll('.app'); for (var i = 0; i < s.length; i++) s[i].textContent = name; }
function setNotice(text) { document.getElementById('notice').textContent = text; }
